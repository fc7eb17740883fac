/*
 * Receives playback callbacks from the page in the player WebView and mirrors them into the shared
 * WebPlayerController, then into the holder in host.primary. A state change derives a playing
 * flag, passes it through onPlayWhenReadyChanged, and sets the holder's cover and loading
 * visibility. Page script calls these methods off the main thread, so progress and restart are
 * posted to the WebView or launched on Main.
 */
package app.page.load

import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayerJsBridge(private val controller: WebPlayerController) {

    @JavascriptInterface
    fun onPlaybackProgress(position: Float, progress: Float) {
        // 播放进度更新
        controller.progress = progress
        // Posted so ProgressUpdate runs on the main thread.
        controller.webView.post(ProgressUpdate(controller, position, progress))
    }

    @JavascriptInterface
    fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        controller.playWhenReady = playWhenReady

        // 播放就绪状态更新
        controller.host?.let { host ->
            val holder = host.primary as WebVideoViewHolder
            // Written only when it differs, so observers see no repeat of the same value.
            holder.animating.apply { if (value != playWhenReady) value = playWhenReady }
        }
    }

    @JavascriptInterface
    fun onPlayerError(error: String) {
        // 播放错误不做处理
    }

    @JavascriptInterface
    fun onPlayerReady() {
        // Playback restarts only while playWhenReady is still true, e.g. not after pausePlayback.
        if (controller.playWhenReady) {
            controller.lifecycleOwner?.lifecycleScope
                ?.launch(Dispatchers.Main) { controller.startPlayback { } }
        }
    }

    @JavascriptInterface
    fun onPlayerStateChange(stateCode: Int) {
        val prevState = controller.playerState
        controller.previousState = prevState

        // 更新播放器状态
        val newState = PlayerState.entries.find { it.code == stateCode }
        val wasPlaying = controller.playing
        // Buffering right after playing still counts as playing, so PLAYING then BUFFERING keeps
        // isPlaying true; an unknown code gives a null state and false.
        val isPlaying = newState == PlayerState.PLAYING ||
                (prevState == PlayerState.PLAYING && newState == PlayerState.BUFFERING)
        controller.playing = isPlaying
        controller.playerState = newState

        if (wasPlaying != isPlaying) {
            try {
                onPlayWhenReadyChanged(isPlaying)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        // 通知 host 更新状态
        controller.host?.let { host ->
            val player = host.secondary as WebPlayerController
            val code = player.playerState?.code

            // A null state (unknown code) shows loading and maps to -1, which later makes
            // mediaVisible true.
            val showLoading = code == null || code in PlayerState.loadingCodes
            val stateValue = code ?: -1

            val holder = host.primary as WebVideoViewHolder
            if (holder.firstLoad) {
                // 首次加载时，开始播放后隐藏封面
                if (player.playerState == PlayerState.PLAYING) {
                    holder.firstLoad = false
                    holder.mediaVisible.value = false
                }
            } else {
                (holder.binding as app.ui.binding.WebVideoBinding).webView.post { holder.handleState(stateCode) }
                holder.mediaVisible.value = stateValue == -1
            }

            // 更新加载状态
            holder.loadingVisible.value = showLoading
        }
    }
}
