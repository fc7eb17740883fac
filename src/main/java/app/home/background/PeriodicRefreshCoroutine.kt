/*
 * Refreshes the banner every 20 seconds while the scope is active. The first refresh waits
 * delayMillis only for a visible banner that needs no reload.
 */
package app.home.background

import com.tools.web.hi.browser.ui.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun periodicRefreshCoroutine(scope: CoroutineScope, delayMillis: Long, activity: MainActivity) {
    if (delayMillis > 0L && !activity.bannerNeedsReload && activity.bannerVisible) {
        delay(delayMillis)
    }
    while (scope.isActive) {
        activity.refreshBanner(false)
        delay(20_000L)
    }
}
