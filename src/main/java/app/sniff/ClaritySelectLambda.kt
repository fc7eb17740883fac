/*
 * Handles a pick from the clarity list. It stores the chosen index on the player view. When the
 * picked QualityItem has a URL, it shows the progress container, hides the loading view, starts
 * the player's animation job and gives the URL to the player's view holder. Arity 0 and every
 * other arity run the same steps. PlayerActionLambda builds it with arity 1 as the option list's
 * callback.
 */
package app.sniff

import android.view.View
import app.model.MenuItem2
import app.model.QualityItem
import app.ui.binding.InitFlags
import app.ui.binding.MainContentBinding
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView

class ClaritySelectLambda(
    val f0: NativeVideoPlayerView, val f1: MainContentBinding, val f2: InitFlags, val arity: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2 : Any?): Any? = when (arity) {
        0 -> {
            // Both casts throw ClassCastException if the list hands over anything other than a
            // QualityItem and an Int.
            val item = p1 as MenuItem2
            val index = p2 as Int
            val playerView = f0
            // The index is stored before the URL check. A quality without a URL still becomes the
            // entry that the next clarity list opens on.
            playerView.clarityIndex = index
            val url = (item as QualityItem).url
            if (url != null) {
                val binding = f1
                val flags = f2
                binding.progressContainer.setVisibility(View.VISIBLE)
                flags.loadingView.setVisibility(View.GONE)
                playerView.toggleAnimJob(true)
                val viewHolder = playerView.videoPlayViewHolder
                // With no view holder, the loading UI still switches over, but no URL is played.
                if (viewHolder != null) viewHolder.playUrl(url)
            }
            Unit
        }
        else -> {
            val item = p1 as MenuItem2
            val index = p2 as Int
            val playerView = f0
            playerView.clarityIndex = index
            val url = (item as QualityItem).url
            if (url != null) {
                val binding = f1
                val flags = f2
                binding.progressContainer.setVisibility(View.VISIBLE)
                flags.loadingView.setVisibility(View.GONE)
                playerView.toggleAnimJob(true)
                val viewHolder = playerView.videoPlayViewHolder
                if (viewHolder != null) viewHolder.playUrl(url)
            }
            Unit
        }
    }

}
