/*
 * Holds one PlayerWebView, configures its settings, and exposes PlayerJsBridge to page script
 * under the name "Android". The bridge writes the playback fields below from page callbacks, while
 * pausePlayback and startPlayback call the page's pause() and play() functions. host and
 * lifecycleOwner must be set before the bridge can update the list holder or restart playback on
 * onPlayerReady.
 */
package app.page.load

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import app.data.MultiRoleAdapter
import logging.LogTags
import app.media3.ProgressListener
import app.browser.ads.MmkvStore
import app.web.WebViewController
import com.tools.web.hi.browser.ui.video.PlayerWebView

class WebPlayerController(
    val webView: PlayerWebView
) {

    val context: Context = webView.context

    var listener: ProgressListener? = null
    var host: MultiRoleAdapter? = null
    var lifecycleOwner: LifecycleOwner? = null
    var videoUri: Uri? = null

    // 播放器状态
    var playing: Boolean = false
    /**
     * Starts true, so onPlayerReady begins playback until pausePlayback or a state change clears
     * it.
     */
    var playWhenReady: Boolean = true
    var prepared: Boolean = false
    var progress: Float? = null
    var playerState: PlayerState? = null
    var previousState: PlayerState? = null

    companion object {
        const val DEFAULT_STATE = 0

        private val TAG = LogTags.of(WebPlayerController::class.java)
    }

    init {
        // Remote debugging of WebView contents is on only in builds with FLAG_DEBUGGABLE set.
        WebView.setWebContentsDebuggingEnabled(
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        with(webView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            defaultTextEncodingName = "UTF-8"
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            blockNetworkImage = MmkvStore.getBoolean("block_network_image", false)
            // 关闭媒体用户手势限制
            mediaPlaybackRequiresUserGesture = true
            // The final value is false: the page may start media without a user gesture.
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            @Suppress("DEPRECATION")
            savePassword = false
            setSaveFormData(false)

            setSupportZoom(true)
            setAllowContentAccess(true)

            setAllowFileAccess(true)
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)

            useWideViewPort = true
            loadWithOverviewMode = true
            displayZoomControls = false
            builtInZoomControls = true

            // The stored index (default 2) picks a scale factor from textZoomSteps; times 100 it
            // gives a percent, and the index must lie inside that array.
            textZoom = (WebViewController.textZoomSteps[
                MmkvStore.getInt("KEY_CONFIG_TEXT_SIZE", 2)
            ] * 100)
                .toInt()

            disabledActionModeMenuItems = WebSettings.MENU_ITEM_PROCESS_TEXT
        }

        // Added before any page loads, so the page's script can reach the bridge as
        // window.Android.
        webView.addJavascriptInterface(PlayerJsBridge(this), "Android")
    }

    fun pausePlayback(callback: (String?) -> Any?) {
        playWhenReady = false
        webView.evaluateJavascript("pause()", JsCallback(0, callback))
    }

    fun startPlayback(callback: (String?) -> Any?) {
        webView.evaluateJavascript("play()", JsCallback(1, callback))
    }
}
