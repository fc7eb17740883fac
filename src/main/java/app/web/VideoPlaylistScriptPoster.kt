package app.web

import android.webkit.WebView
import app.ui.ViewRunnable
import kotlinx.coroutines.delay

class VideoPlaylistScriptPoster(private val owner: WebPageController, private val webView: WebView?) {
    suspend operator fun invoke() {
        var elapsed = 0
        val script = "javascript:processSAAVideoPlaylist();"
        // Poll every 500 ms for up to 3 s until the page is ready for the script
        while (elapsed < 3000) {
            // Checked before each delay, so a ready flag posts at once; at most six checks, then
            // gives up silently.
            if (owner.playlistReady.value) {
                // Posted so the script runs on the WebView's own thread.
                webView?.post(ViewRunnable(20, webView, script))
                break
            }
            elapsed += 500
            delay(500L)
        }
    }
}
