package app.media3

import android.view.View
import androidx.media3.ui.PlayerView

/** Shows the player's overlay with the controls and hides it when they hide. */
class PlaybackListener(
    private val host: VideoPlayerController,
    private val kind: Int,
) : PlayerView.ControllerVisibilityListener {

    override fun onVisibilityChanged(visibility: Int) {
        host.onControlsVisibilityChanged?.invoke(visibility == View.VISIBLE)
        // The show animation's start listener cancels a running hide.
        if (visibility == View.VISIBLE) {
            host.showAnimator.start()
        } else {
            host.showAnimator.cancel()
            host.hideAnimator.start()
        }
    }
}
