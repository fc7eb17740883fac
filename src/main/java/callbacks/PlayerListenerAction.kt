package callbacks

import android.view.View
import app.media3.PlayerController
import app.media3.SelectionListener
import app.ui.binding.PlayerItemBinding
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity

/**
 * The audio player's play-state callbacks: while it plays the pause ad is hidden, and when it
 * stops the ad may show again; the overlay over the cover is shown only while it plays.
 */
class PlayerListenerAction(
    private val activity: BrowseAudioActivity,
    private val kind: Int,
) : SelectionListener {

    override fun onPlayStateChanged(result: PlayerController, playing: Boolean) {
        activity.firstLoad = playing
        if (playing) activity.hideAd() else activity.updateAd(false)
    }

    override fun onIsPlayingChanged(result: PlayerController, playing: Boolean) {
        if (!playing || activity.isDestroyedOrFinishing()) return
        val binding = activity.binding!! as PlayerItemBinding
        binding.frameOverlay.visibility = if (result.isPlaying()) View.VISIBLE else View.GONE
    }
}
