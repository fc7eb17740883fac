/*
 * Wraps a MovieSummary as a search result row: fields are computed once at construction, name and
 * introduction get teal spans where they match the query, and the language becomes a label with a
 * flag emoji. Highlighting follows the same find, merge and span steps as in EntityItem.
 */
package app.search

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import app.browser.ads.UrlUtils
import app.language.LanguageCatalog
import app.language.LanguageTable
import app.list.ItemIdentity
import app.widget.ObservableValue
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import movie.model.MovieSummary

class MovieItem(
    @JvmField
    val parent: BingSearchViewModel,
    @JvmField
    val entity: MovieSummary,
    query: String?
) : ItemIdentity {

    /**
     * 18dp converted to whole pixels with the system display metrics, so the fractional part is
     * dropped.
     */
    val textSize: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 18f,
        Resources.getSystem().displayMetrics
    ).toInt()
    private val highlightColor: Int = BaseApplication.instance.getColor(R.color.colorTeal)

    val title = ObservableValue<CharSequence?>(
        entity.name.highlightMatches(query)
    )
    /**
     * Joins tags, a positive publish year and the mix text, skipping each part that is empty or
     * not above zero.
     */
    val info = ObservableValue(run {
        val builder = StringBuilder()
        if (!entity.tagsDisplay.isNullOrEmpty()) {
            builder.append(entity.tagsDisplay)
        }
        if (entity.publishYear > 0) {
            if (builder.isNotEmpty()) builder.append("")
            builder.append(entity.publishYear)
        }
        if (!entity.mixDisplay.isNullOrEmpty()) {
            if (builder.isNotEmpty()) builder.append("")
            builder.append(entity.mixDisplay)
        }
        builder.toString()
    })
    val actors = ObservableValue<CharSequence?>(
        entity.introduction.highlightMatches(query)
    )
    val releaseDate = ObservableValue(UrlUtils.shortenUrl(entity.websiteUrl))
    val description = ObservableValue(entity.websiteIcon ?: "")
    val subtitle = ObservableValue(entity.coverUrl ?: "")
    val action = ObservableValue("Watch")

    val country = ObservableValue(run {
        val lang = entity.language
        if (!lang.isNullOrEmpty()) {
            (LanguageTable.byCode[lang]
                ?: LanguageCatalog.all.values.firstOrNull { it.code == lang || it.alternateCode == lang })?.let { t ->
                val code = t.locale.replace("-", "").take(2).uppercase()
                // Regional indicator symbols turn a two-letter code into a flag emoji
                val flag = if (code.length == 2) {
                    // Locale "fr-FR" gives "FR" after dropping dashes and taking two letters, and
                    // each letter becomes the regional indicator at the same offset from 'A'.
                    code.map { char -> String(Character.toChars(0x1F1E6 - 'A'.code + char.code)) }.joinToString("")
                } else {
                    ""
                }
                // A code shorter than two letters gives no flag, so only the label is shown.
                if (flag.isNotEmpty()) "${t.label} ${flag}" else t.label
            } ?: run {
                // A language found in neither table is shown as its raw code; an empty or null
                // language gives an empty string.
                lang // unknown language — show raw
            }
        } else ""
    })
    val clickListener = intentMapper(this)

    /**
     * Returns the text as is when text or query is empty; otherwise collects every
     * case-insensitive hit of the whole query, overlapping ones included, plus hits of each
     * space-separated term not already covered by an earlier range.
     */
    fun String?.highlightMatches(query: String?): CharSequence {
        if (isNullOrEmpty() || query.isNullOrEmpty()) return this ?: ""

        val lowerText = lowercase()
        val lowerQuery = query.lowercase()

        val allMatches = mutableListOf<Pair<Int, Int>>()
        var startIndex = lowerText.indexOf(lowerQuery)
        while (startIndex >= 0) {
            allMatches.add(startIndex to (startIndex + query.length))
            startIndex = lowerText.indexOf(lowerQuery, startIndex + 1)
        }

        if (query.contains(' ')) {
            val individualTerms = query.split(' ').filter { it.isNotEmpty() }
            for (term in individualTerms) {
                val lowerTerm = term.lowercase()
                var termIndex = lowerText.indexOf(lowerTerm)
                while (termIndex >= 0) {
                    val range = termIndex to (termIndex + term.length)
                    if (!allMatches.any { existingRange ->
                            range.first >= existingRange.first && range.second <= existingRange.second
                        }) {
                        allMatches.add(range)
                    }
                    termIndex = lowerText.indexOf(lowerTerm, termIndex + 1)
                }
            }
        }

        if (allMatches.isEmpty()) return this

        val sorted = allMatches.sortedWith(SpanComparator(8))
        // Merge overlapping or touching ranges
        val elements = if (sorted.isEmpty()) {
            emptyList()
        } else {
            val merged = mutableListOf<Pair<Int, Int>>()
            var current = sorted[0]
            for (i in 1 until sorted.size) {
                val next = sorted[i]
                // With text "star wars" and query "wars star", the terms give 5..9 and 0..4; once
                // ordered, 5 exceeds 4, so two separate spans result.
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
        elements.forEach {
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                it.first,
                it.second,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    override fun isSameItem(other: Any?) = this == other

    /**
     * Two rows hold the same content only when both movieId and id are equal; other fields are
     * ignored.
     */
    override fun isSameContent(other: Any?): Boolean {
        if (other !is MovieItem) return false
        return entity.movieId == other.entity.movieId && entity.id == other.entity.id
    }
}
