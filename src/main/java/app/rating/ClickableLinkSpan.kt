package app.rating

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(private val listener: View.OnClickListener) : ClickableSpan(),
    View.OnClickListener {
    /**
     * Every click on the span goes straight to the wrapped listener.
     */
    override fun onClick(v: View) {
        listener.onClick(v)
    }

    // Left empty so the link keeps the text's own look
    override fun updateDrawState(ds: TextPaint) {
    }
}
