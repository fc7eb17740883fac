package app.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Makes the first occurrence of [target] in this text clickable: it is drawn in [color], underlined
 * when [underline] is set, and a tap runs [onClick]. Text without [target] is left as it is.
 */
fun SpannableStringBuilder.setClickableSpan(
    target: String,
    underline: Boolean,
    color: Int,
    onClick: () -> Any?,
): SpannableStringBuilder {
    val start = if (target.isEmpty()) -1 else indexOf(target)
    if (start < 0) return this
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = underline
        }
    }
    setSpan(span, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
