/*
 * Waits 300 ms, then finishes the activity unless it is already destroyed or finishing.
 */
package app.ai

import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import kotlinx.coroutines.delay

suspend fun finishAiCenter(activity: AiCenterActivity) {
        delay(300L)
        if (!activity.isDestroyedOrFinishing) {
            activity.finish()
        }
    }
