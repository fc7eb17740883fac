/*
 * Wraps a LinkPreview as a search result row whose observable fields are filled once at
 * construction, with site name and title carrying teal spans wherever they match the query. List
 * diffing goes through isSameItem and isSameContent.
 */
package app.search

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.browser.ads.UrlUtils
import app.list.ItemIdentity
import app.model.LinkPreview
import app.widget.ObservableValue
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication

/** Wraps a link entry in the search result list. */
class EntityItem(
    @JvmField
    val parent: BingSearchViewModel,
    @JvmField
    val entity: LinkPreview,
    query: String?
) : ItemIdentity {

    private val highlightColor: Int = BaseApplication.instance.getColor(R.color.colorTeal)

    val title   = ObservableValue<CharSequence?>(entity.siteName.highlightMatches(query))
    val subtitle = ObservableValue<CharSequence?>(entity.title.highlightMatches(query))
    val url     = ObservableValue(entity.siteIcon)
    val genre   = ObservableValue(entity.description?.firstOrNull())
    val releaseDate = ObservableValue(UrlUtils.shortenUrl(entity.siteUrl))
    val clickListener = delegate(this)

    /**
     * Returns the text unchanged, or empty for null, when text or query is empty; otherwise finds
     * each case-insensitive occurrence of the whole query, adding those of each space-separated
     * term when the query has spaces.
     */
    fun String?.highlightMatches(query: String?): CharSequence {
        if (isNullOrEmpty() || query.isNullOrEmpty()) return this ?: ""

        val lowerText = lowercase()
        val lowerQuery = query.lowercase()

        val allMatches = mutableListOf<Pair<Int, Int>>()
        var startIndex = lowerText.indexOf(lowerQuery)
        while (startIndex >= 0) {
            allMatches.add(startIndex to (startIndex + query.length))
            // Searching again from one past the start keeps overlapping hits: "aa" in "aaa" gives
            // 0..2 and 1..3.
            startIndex = lowerText.indexOf(lowerQuery, startIndex + 1)
        }

        if (query.contains(' ')) {
            val individualTerms = query.split(' ').filter { it.isNotEmpty() }
            for (term in individualTerms) {
                val lowerTerm = term.lowercase()
                var termIndex = lowerText.indexOf(lowerTerm)
                while (termIndex >= 0) {
                    val range = termIndex to (termIndex + term.length)
                    // A term hit is skipped when a range already found contains it; for "hello
                    // world" and query "lo w", term "lo" at 3..5 lies inside the full hit 3..7.
                    if (!allMatches.any { e -> range.first >= e.first && range.second <= e.second }) {
                        allMatches.add(range)
                    }
                    termIndex = lowerText.indexOf(lowerTerm, termIndex + 1)
                }
            }
        }

        if (allMatches.isEmpty()) return this

        val sorted = allMatches.sortedWith(SpanComparator(9))
        // Merge overlapping or touching ranges
        val elements = if (sorted.isEmpty()) {
            emptyList()
        } else {
            val merged = mutableListOf<Pair<Int, Int>>()
            var current = sorted[0]
            for (i in 1 until sorted.size) {
                val next = sorted[i]
                // Merging relies on ranges ordered by start; touching ranges join too, so 0..2 and
                // 2..4 become 0..4, keeping spans from overlapping.
                if (next.first <= current.second) {
                    current = current.first to maxOf(current.second, next.second)
                } else {
                    merged.add(current)
                    current = next
                }
            }
            merged.add(current)
            merged
        }

        val spannable = SpannableString(this)
        elements.forEach { spannable.setSpan(ForegroundColorSpan(highlightColor), it.first, it.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return spannable
    }

    override fun isSameItem(other: Any?) = this == other

    /**
     * Content is judged by siteUrl alone, so a changed title or icon with the same url counts as
     * unchanged.
     */
    override fun isSameContent(other: Any?): Boolean {
        if (other !is EntityItem) return false
        return entity.siteUrl == other.entity.siteUrl
    }
}
