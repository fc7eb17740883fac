package app.ui

import android.webkit.WebView

/**
 * A call posted to a view's thread; [kind] picks the call. Kind 20 loads [arg], a
 * "javascript:" URL, into the WebView.
 */
class ViewRunnable(
    private val kind: Int,
    private val view: Any?,
    private val arg: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            20 -> (view as WebView).loadUrl(arg as String)
        }
    }
}
