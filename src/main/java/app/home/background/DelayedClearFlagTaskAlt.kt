/*
 * Clears the activity's backAdShown flag three seconds later if it is still set.
 */
package app.home.background

import com.tools.web.hi.browser.ui.home.MainActivity
import kotlinx.coroutines.delay

suspend fun delayedClearFlagTaskAlt(activity: MainActivity) {
    delay(3000L)
    if (activity.backAdShown) { activity.backAdShown = false }
}
