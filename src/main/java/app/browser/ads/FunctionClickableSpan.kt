/*
 * Clickable text span with two modes chosen by kind: 0 runs a callback, and any other value opens
 * a news item through a NewsAdapter.
 */
package app.browser.ads

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.news.NewsAdapter
import app.news.NewsItem
import com.tools.web.hi.browser.R

class FunctionClickableSpan(val kind: Int, val target: Any, val payload: Any?) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        when (kind) {
            // Here target must be a Function0; any other type throws ClassCastException.
            0 -> (target as Function0<*>).invoke()
            else -> (target as NewsAdapter).onNewsClick?.invoke((payload as NewsItem).news)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                super.updateDrawState(ds)
                // 读取当前字体样式，结果未使用
                ds.typeface?.style
                ds.isUnderlineText = false
                // A null payload keeps the colour set by the superclass.
                val colorOrNull = payload as Int?
                if (colorOrNull != null) {
                    ds.color = colorOrNull
                }
            }
            else -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                // The colour comes from the adapter's context, so target must be a NewsAdapter
                // here.
                ds.color = androidx.core.content.ContextCompat.getColor((target as NewsAdapter).context, R.color.c48)
            }
        }
    }
}
