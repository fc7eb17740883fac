package app.search

/** Orders text ranges (start, end) by start, then by end, so touching ones can be merged. */
class SpanComparator(@Suppress("unused") private val kind: Int) : Comparator<Pair<Int, Int>> {
    override fun compare(a: Pair<Int, Int>, b: Pair<Int, Int>): Int {
        val byStart = a.first.compareTo(b.first)
        return if (byStart != 0) byStart else a.second.compareTo(b.second)
    }
}
