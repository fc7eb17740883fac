package push

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** The periodic push worker's run: the push check, which shows a due notification. */
class PushWorkJob(
    private val kind: Int,
    private val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { PushCheckCoroutine().run() }.startCoroutineUninterceptedOrReturn(continuation)
}
