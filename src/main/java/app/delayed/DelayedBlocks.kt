package app.delayed

import com.tools.web.hi.browser.ui.pay.InsertMaxActivity
import com.tools.web.hi.browser.ui.pay.SplashMaxActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine blocks the ad screens launch: each runs one of the delayed steps of this package.
 * The continuation argument is the completion the launcher may hand in; the block does not use it.
 */
class InsertMaxFinishCoroutine(
    private val activity: InsertMaxActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.insertMaxFinishCoroutine()
}

class SplashMaxFinishCoroutine(
    private val activity: SplashMaxActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.splashMaxFinishCoroutine()
}

/** Posts the open-ad placement after a short delay (see logCoroutine). */
class LogCoroutine(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = logCoroutine()
}
