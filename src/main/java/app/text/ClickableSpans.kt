package app.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * Draws every occurrence of [target] in this text in [color] (matching case unless [ignoreCase]),
 * and, when [onClick] is given, makes each occurrence run it on a tap. Text without [target] is
 * left as it is.
 */
fun SpannableStringBuilder.setClickableSpan(
    target: String,
    ignoreCase: Boolean,
    color: Int,
    onClick: (() -> Any?)? = null,
): SpannableStringBuilder {
    if (target.isEmpty()) return this
    val text = toString()
    var start = text.indexOf(target, 0, ignoreCase)
    while (start >= 0) {
        val end = start + target.length
        setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (onClick != null) {
            setSpan(TapSpan(color, onClick), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        start = text.indexOf(target, end, ignoreCase)
    }
    return this
}

private class TapSpan(private val color: Int, private val onClick: () -> Any?) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
