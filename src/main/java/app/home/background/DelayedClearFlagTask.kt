package app.home.background

import com.tools.web.hi.browser.ui.home.MainActivity
import kotlinx.coroutines.delay

suspend fun delayedClearFlagTask(activity: MainActivity) {
    // Resets backAdShown after 3 seconds; cancellation during the delay leaves it set.
    delay(3000L)
    if (activity.backAdShown) { activity.backAdShown = false }
}

/**
 * The coroutine body that runs [delayedClearFlagTask] for [activity]; the back flow launches it
 * after the back ad has been decided (kind 0 of DeferredAction, and TaggedHolder as LaunchTask).
 */
class DelayedClearFlagTask(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = delayedClearFlagTask(activity)
}

/** The name the ad-dismiss callback uses for the same step. */
typealias LaunchTask = DelayedClearFlagTask
