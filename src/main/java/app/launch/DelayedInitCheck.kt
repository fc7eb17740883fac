/*
 * Waits 300 ms, then finishes the given screen unless it is already finishing.
 */
package app.launch

import com.tools.web.hi.browser.ui.init.InitWebViewActivity
import kotlinx.coroutines.delay

suspend fun delayedInitCheck(activity: InitWebViewActivity) {
    delay(300L)
    if (!activity.isFinishing) {
        activity.finishActivity()
    }
}
