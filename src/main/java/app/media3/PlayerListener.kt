package app.media3

import androidx.media3.common.Player.Listener
import androidx.media3.common.VideoSize
import com.tools.web.hi.browser.ui.file.GesturePlayerView

/**
 * Player listener that keeps the play icon and the playback callbacks in sync with the player state.
 */
class PlayerListener(
    val host: VideoPlayerController,
) : Listener {

    /**
     * Notifies only when playing or the host reports playing, and neither lastPlayRequest nor the
     * view's restorePlayState is true.
     */
    override fun onIsPlayingChanged(playing: Boolean) {
        val blockInitialPlay = host.lastPlayRequest
        val pv = host.playerView as? GesturePlayerView
        val blockExplicitPause = pv?.restorePlayState
        host.isPlaying()

        val shouldNotify =
            (playing || host.isPlaying()) &&
                blockInitialPlay != true &&
                blockExplicitPause != true
        // onPlayStateChanged fires only when the state differs from reportedPlaying, so repeated
        // callbacks with the same value are not forwarded twice.
        if (shouldNotify && host.reportedPlaying != playing) {
            host.reportedPlaying = playing
            host.isPlaying()
            host.updatePlayIcon(playing)
            host.playerListener?.onPlayStateChanged(host.playHelper, playing)
        }
        // Unlike onPlayStateChanged, this fires on every call, even when blocked.
        host.playerListener?.onIsPlayingChanged(host.playHelper, playing)
        if (playing) {
            // Once playback starts, later pauses are no longer blocked by lastPlayRequest.
            host.lastPlayRequest = null
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        host.onVideoSizeChanged?.invoke(videoSize)
    }

    override fun onPlaybackStateChanged(state: Int) {
        if (state == 4) {
            host.trackListener?.onDone()
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        host.playerView.removeCallbacks(ViewActionRunner(host, 4))
        host.scheduleDurationCheck()
    }
}
