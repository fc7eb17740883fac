package app.focus

import com.tools.web.hi.browser.ui.focus.FocusActivity
import kotlinx.coroutines.delay

/**
 * Waits one second, then calls onAllowClicked(true) unless the activity is paused.
 */
class FocusShowControlsCoroutine(
    private val activity: FocusActivity
) {
    suspend fun run() {
        // If the activity paused during the wait, nothing is changed.
        delay(1000L)
        if (!activity.isPaused) {
            activity.onAllowClicked(true)
        }
    }
}
