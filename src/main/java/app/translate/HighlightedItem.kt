package app.translate

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.base.BaseViewModel
import app.locale.LanguageEntry
import app.widget.ObservableValue
import app.util2.AppUtils
import com.tools.web.hi.browser.R

class HighlightedItem(
    parent: TranslateViewModel3,
    entity: LanguageEntry
) : BaseViewModel() {

    /**
     * parent and entity must stay declared above textBinding, because buildHighlightedText reads
     * them during construction.
     */
    var parent: TranslateViewModel3 = parent

    var entity: LanguageEntry = entity

    val entityHolder = LanguageItemActions(this)

    /**
     * This is built once from the query at construction time. A later query change needs a
     * rebuild.
     */
    val textBinding = ObservableValue(buildHighlightedText())

    /** 将条目文字中与搜索词匹配的部分着色。 */
    fun buildHighlightedText(): SpannableString {
        val query = parent.searchQuery.value
        return if (query.isNotEmpty()) {
            val text = entity.describe()
            val spannable = SpannableString(text)
            // Only the first case-insensitive match is coloured. For "en" in "English", chars 0 to
            // 2 are coloured.
            val index = spannable.indexOf(query, ignoreCase = true)
            if (index >= 0) {
                val color = AppUtils.getResources()
                    .getColor(R.color.TitleColor)
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    index,
                    index + query.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannable
        } else {
            SpannableString(entity.describe())
        }
    }
}
