package app.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.web.WebViewController

/**
 * Receives what WebView.requestFocusNodeHref finds under a long press and hands it to the page's
 * screen: message 0 is a link, message 1 a linked image whose address is in obj.
 */
class WebViewHandler(
    private val controller: WebViewController,
    looper: Looper,
    @Suppress("unused") private val kind: Int,
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        val data = msg.data
        val url = data?.getString("url") ?: ""
        val title = data?.getString("title") ?: ""
        when (msg.what) {
            0 -> controller.uiController?.onPageInfo("", title, url)
            1 -> controller.uiController?.onPageInfo(msg.obj as? String ?: data?.getString("src") ?: "", title, url)
        }
    }
}
