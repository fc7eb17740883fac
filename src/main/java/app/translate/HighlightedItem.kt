/*
 * Models one row of the language list, holding its parent list model and its language entry. When
 * the row is built, the label is turned into styled text in which the first case-insensitive match
 * of the parent's search query is coloured. A click on the row goes through ActionRunner kind 0
 * back to the parent.
 */
package app.translate

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.base.BaseViewModel
import app.base.BindingState
import app.locale.LanguageEntry
import app.widget.ObservableValue
import app.util2.AppUtils
import com.tools.web.hi.browser.R

class HighlightedItem(
    parent: TranslateViewModel3,
    entity: LanguageEntry
) : BaseViewModel() {

    var parent: TranslateViewModel3 = parent

    /**
     * Reassigning parent or entity does not refresh textBinding, which is filled once at
     * construction.
     */
    var entity: LanguageEntry = entity

    /** The row's click: the language is picked (ActionRunner kind 0). */
    val entityHolder = BindingState(0, ActionRunner(this, 0))

    /**
     * Must be declared after parent and entity, because buildHighlightedText reads both during
     * construction.
     */
    val textBinding = ObservableValue(buildHighlightedText())

    /** 将条目文字中与搜索词匹配的部分着色。 */
    fun buildHighlightedText(): SpannableString {
        val query = parent.searchQuery.value
        return if (!query.isNullOrEmpty()) {
            val text = entity.label()
            val spannable = SpannableString(text)
            // Only the first match is coloured: a label of "English" with query "gl" gives index
            // 2, so the span covers positions 2 to 4.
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
            SpannableString(entity.label())
        }
    }
}
