package app.focus

import com.tools.web.hi.browser.ui.focus.FocusActivity

/**
 * Sets up the camera of the activity.
 */
class FocusStartCoroutine(
    private val activity: FocusActivity
) {
    /**
     * Camera setup runs in the context of the caller's coroutine.
     */
    suspend fun run() {
        activity.setupCamera()
    }
}
