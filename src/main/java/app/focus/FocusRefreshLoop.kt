package app.focus

import com.tools.web.hi.browser.ui.focus.FocusActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Runs a 20-second refresh loop while the coroutine is active.
 */
class FocusRefreshLoop(
    private val activity: FocusActivity
) {
    suspend fun run(scope: CoroutineScope) {
        // The loop ends when the scope is cancelled. Delay also throws on cancellation, so no
        // refresh follows it.
        while (scope.isActive) {
            delay(20000L)
            activity.updateBannerAd(false)
        }
    }
}
