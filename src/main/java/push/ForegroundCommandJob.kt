/*
 * Wraps the service's foreground start as the body callers launch for each start command; invoke
 * runs startServiceForeground in a new coroutine that resumes the given continuation.
 */
package push

import com.tools.web.hi.browser.push.ForegroundService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** Each start command of the service: puts the resident notification up again. */
class ForegroundCommandJob(
    private val service: ForegroundService,
    private val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The body starts at once on the caller's thread, with no dispatcher; the call returns its
     * result, or COROUTINE_SUSPENDED if it suspends.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { startServiceForeground(service) }.startCoroutineUninterceptedOrReturn(continuation)
}
