package app.media3

import android.view.View
import androidx.activity.ComponentActivity
import androidx.media3.common.util.Util

/**
 * The clicks of the player's own controls: kind 0 the play button (plays or pauses), 1 the close
 * button (the screen hears it through the controller's controlsListener), 2 the back arrow (the
 * screen's back press), 3 the settings button (shows the player's controls).
 */
class PlayerControlListener(private val host: VideoPlayerController, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                Util.handlePlayPauseButtonAction(host.playerView.player)
                host.updatePlayIcon(!host.isPlaying())
            }
            1 -> host.detach()
            2 -> (view.context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            else -> host.playerView.showController()
        }
    }
}
