package app.page.load

import app.media3.PlayerController
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks

/**
 * Player listener that mirrors playback state into the holder's loading,
 * animating and media-visibility observables.
 */
class PlayerEventListener(
    private val holder: ExoVideoViewHolder,
    private val controller: PlayerController,
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Playback states before STATE_READY still count as loading.
        holder.loadingVisible.k(playbackState < Player.STATE_READY)
        // Only STATE_ENDED stops the animation here. The cast assumes animating always holds a
        // Boolean.
        if (playbackState == Player.STATE_ENDED && holder.animating.d() as Boolean) {
            holder.animating.k(false)
        }
    }

    override fun onPlayWhenReadyChanged(enabled: Boolean, state: Int) = Unit

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val animating = isPlaying && controller.playWhenReady
        if (isPlaying && holder.mediaVisible.d() == true) {
            holder.mediaVisible.k(false)
        }
        // This acts only on a change. If playing stops while playWhenReady is still true, the
        // animation stays on.
        if ((holder.animating.d() as Boolean) != animating) {
            if (animating) {
                holder.animating.k(true)
            } else if (!controller.playWhenReady) {
                holder.animating.k(false)
            }
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit

    override fun onTracksChanged(tracks: Tracks) {
        tracks.groups.isEmpty()
    }

    /**
     * mediaVisible goes false once a frame has rendered; onRecycle sets it back to true.
     */
    override fun onRenderedFirstFrame() {
        holder.mediaVisible.k(false)
    }
}
