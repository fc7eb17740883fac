package app.page.load

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Refreshes the banner of a ShortVideoActivity: after [delayMillis], then every 20 seconds for as
 * long as the coroutine runs.
 */
class ShortVideoWatchdog(
    val delayMillis: Long,
    val activity: com.tools.web.hi.browser.ui.video.ShortVideoActivity,
) : suspend (CoroutineScope) -> Unit {
    /** The form the coroutine launchers call, with a completion that is not used. */
    constructor(
        delayMillis: Long,
        activity: com.tools.web.hi.browser.ui.video.ShortVideoActivity,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(delayMillis, activity)

    override suspend fun invoke(p1: CoroutineScope) {
        val screen = this.activity
        val delay = this.delayMillis
        // The initial delay is skipped when it is zero or negative, or when the screen is
        // paused or closing. In that case the first reload happens immediately.
        if (delay > 0 && !screen.isPaused && !screen.isDestroyedOrFinishing()) {
            delay(delay)
        }
        // Reload every 20 seconds for as long as the coroutine runs
        while (true) {
            screen.loadBanner(false)
            delay(20000L)
        }
    }
}
