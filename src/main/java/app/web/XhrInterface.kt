package app.web

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.browser.ads.AppScope
import app.media.MediaDetector
import kotlinx.coroutines.launch

/**
 * What the XHR script of a page reports: the addresses the page loads through XMLHttpRequest.
 * Media among them (playlists and video files) is detected like any other media request, and the
 * page screen is told.
 */
class XhrInterface(private val webView: WebView) {
    @JavascriptInterface
    fun onXhrIntercept(pageUrl: String?, url: String?) {
        if (url.isNullOrEmpty()) return
        val path = url.substringBefore('?').lowercase()
        if (path.endsWith(".m3u8") || path.endsWith(".mp4") || path.endsWith(".webm")) {
            if (MediaDetector.addMedia(url, pageUrl) && pageUrl != null) {
                AppScope.launch { MediaDetector.notifyMediaFound(url, pageUrl) }
            }
        }
    }
}
