package push

import com.tools.web.hi.browser.push.ForegroundService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** The service's start on creation: puts up the resident notification unless it already runs. */
class ForegroundStartJob(
    private val service: ForegroundService,
    private val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { startForeground(service) }.startCoroutineUninterceptedOrReturn(continuation)
}
