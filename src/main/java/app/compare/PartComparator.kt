package app.compare

import app.pdf.PagePart

/** Orders page parts oldest first, so the cache recycles those first. */
class PartComparator(@JvmField val kind: Int) : Comparator<PagePart> {
    override fun compare(a: PagePart, b: PagePart): Int = a.cacheOrder.compareTo(b.cacheOrder)
}
