/*
 * Loops forever, putting the player view's next anim entry into its loading text every 500 ms.
 */
package app.sniff

import app.coroutines.Coroutines
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView

class LoadingTextAnimator(private val view: NativeVideoPlayerView) {
    suspend fun run() {
        while (true) {
            Coroutines.delay(500L)
            view.binding.loadingTextView.text = view.anim[view.index]
            // Wraps 2 back to 0, so anim needs at least three entries.
            view.index = (view.index + 1) % 3
        }
    }
}
