/*
 * After an optional first delay, calls showBanner(false) on the activity every 20 seconds until
 * the scope is cancelled.
 */
package app.home.background

import com.tools.web.hi.browser.ui.home.MeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class StatusPollJob(
    private val delayMs: Long,
    private val activity: MeActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The first wait is skipped when delayMs is 0 or less, when forceRefresh is set, or when
        // allowRefresh is false.
        if (delayMs > 0 && !activity.forceRefresh && activity.allowRefresh) delay(delayMs)
        while (scope.isActive) {
            activity.showBanner(false)
            delay(20_000L)
        }
    }
}
