package app.translate

import com.tools.web.hi.browser.ui.translate.TransActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * The text screen's banner refresh loop: waits firstDelayMs when it is positive, then loads the
 * banner (full width when isFull) every 20 seconds while the activity's scope lives.
 */
class TransRefreshCoroutine(
    private val firstDelayMs: Long,
    private val activity: TransActivity,
    private val isFull: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (firstDelayMs > 0) delay(firstDelayMs)
        while (scope.isActive) {
            activity.loadBanner(isFull)
            delay(20000L)
        }
    }
}
