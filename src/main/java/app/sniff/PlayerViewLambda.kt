/*
 * Player UI callbacks chosen by kind, each closing over the player view and the main binding.
 * Kinds 0 to 2 hide constraintRoot. Kind 0 then updates the WebViewActivity's view model through
 * the player's callback, while kinds 1 and 2 show the player's ad. Kind 3 shows or hides the more
 * button with a timed hide. Any other kind fits the portrait player height to a VideoSize.
 */
package app.sniff

import app.core.TaggedWrapper
import android.content.res.Resources
import android.view.View
import app.ui.binding.MainContentBinding
import app.search.BingSearchViewModel as WebViewModel
import androidx.media3.common.VideoSize
import com.tools.web.hi.browser.ui.web.WebViewActivity
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView

class PlayerViewLambda(
    val playerView: NativeVideoPlayerView,
    val binding: MainContentBinding,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Same object as the primary constructor; only the order of the arguments differs.
     */
    constructor(binding: MainContentBinding, playerView: NativeVideoPlayerView, kind: Int)
        : this(playerView, binding, kind)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            binding.constraintRoot.setVisibility(View.GONE)
            val callback = playerView.callback
            if (callback != null) {
                // The callback must be a TaggedWrapper whose target is a WebViewActivity, or this
                // cast throws. A null callback skips the update.
                val activity = (callback as TaggedWrapper).target as WebViewActivity
                (activity.getViewModel() as WebViewModel).isBlocked.k(true)
            }
            Unit
        }
        1 -> {
            binding.constraintRoot.setVisibility(View.GONE)
            playerView.showAd()
            Unit
        }
        2 -> {
            binding.constraintRoot.setVisibility(View.GONE)
            playerView.showAd()
            Unit
        }
        // Shows or hides the control bar, auto-hiding it after a delay.
        3 -> {
            val visible = p1 as Boolean
            val moreButton = binding.moreButton
            if (visible) {
                // Removing the pending task first means each show restarts the 5000 ms timer
                // instead of queuing two hides.
                playerView.removeCallbacks(playerView.hideTask)
                playerView.postDelayed(playerView.hideTask, 5000L)
                // Outside landscape, the more button is left as it is in both cases.
                if (playerView.landscape) moreButton.visibility = View.VISIBLE
            } else {
                playerView.removeCallbacks(playerView.hideTask)
                if (playerView.landscape) moreButton.visibility = View.GONE
            }
            Unit
        }
        // Sizes the portrait player to the reported video size.
        else -> {
            val videoSize = p1 as VideoSize
            // A size with a zero side is ignored, which also avoids dividing by zero in the ratio.
            if (videoSize.width != 0 && videoSize.height != 0) {
                val metrics = Resources.getSystem().displayMetrics
                val maxSide = maxOf(metrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
                val minSide = minOf(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
                val aspectRatio = videoSize.width.toFloat() / videoSize.height
                // maxSide / minSide is float division, so 2400 by 1080 gives about 2.22. Then a=1920,
                // b=1080 (ratio 1.78) takes the else branch: 1080*1080/1920 = 607. A ratio above 2.22
                // gives 1080*1080/2400 = 486.
                val targetHeight = if (aspectRatio > maxSide.toFloat() / minSide) {
                    minSide * minSide / maxSide
                } else {
                    // Integer math truncates. For example, a 1280 by 720 video on a 1080-wide
                    // minimum side gives 1080*720/1280 = 607.
                    minSide * videoSize.height / videoSize.width
                }
                // The height is stored even in landscape, but the layout changes only in portrait.
                playerView.portraitHeight = targetHeight
                if (!playerView.landscape) {
                    val lp = binding.viewExoplayer.layoutParams
                    lp.height = targetHeight
                    binding.viewExoplayer.setLayoutParams(lp)
                }
            }
            Unit
        }
    }
}
