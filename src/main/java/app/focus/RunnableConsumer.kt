package app.focus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The result screen's banner refresh job: every 20 seconds while it is active the banner is asked
 * for again (as FocusRefreshLoop does for the scan screen).
 */
class RunnableConsumer(
    private val activity: ResultActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(20000L)
            activity.refreshBanner(false)
        }
    }
}
