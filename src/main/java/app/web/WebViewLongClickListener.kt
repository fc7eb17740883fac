/*
 * Handles long presses by hit-testing the host's WebView and forwarding the touched target to the
 * host's UI controller or handler. Returning false leaves the long click unconsumed.
 */
package app.web

import android.view.View
import android.webkit.WebView

class WebViewLongClickListener(
    private val host: WebViewController,
    private val webView: WebView
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {

        val result: WebView.HitTestResult? = host.webView?.hitTestResult

        val type: Int = result?.type ?: -1

        // The cases match WebView.HitTestResult constants: 5 is an image, 7 a link, 8 an image
        // inside a link, and 9 editable text. A null result maps to -1 and matches no case.
        when (type) {
            5 -> {
                run {
                    val imgUrl: String = result?.extra.toString()
                    host.uiController?.onPageInfo(imgUrl, "", "")
                }
            }
            7 -> {
                // requestFocusNodeHref fills the message with the focused node's link data and
                // sends it to the host handler. "what" 0 marks a plain link, and 1 marks an image
                // link whose image URL travels in obj.
                val handler = host.handler
                val message = handler.obtainMessage()
                message.what = 0
                webView.requestFocusNodeHref(message)
            }
            8 -> {
                val handler = host.handler
                val message = handler.obtainMessage()
                message.what = 1
                message.obj = result?.extra
                webView.requestFocusNodeHref(message)
            }
            9 -> {
                host.uiController?.onPageInfo("", "", "")
            }
        }
        return false
    }
}
