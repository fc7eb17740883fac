/*
 * Sets up the activity's shortcuts about 2.2 seconds after the coroutine starts.
 */
package app.home.background

import app.util3.AppUtils
import com.tools.web.hi.browser.ui.home.MainActivity
import kotlinx.coroutines.delay

suspend fun delayedActionCoroutine(activity: MainActivity) {
    delay(2222L)
    AppUtils.setupShortcuts(activity)
}
