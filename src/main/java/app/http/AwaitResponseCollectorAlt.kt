/*
 * Suspends until the enqueued call finishes, then emits the whole response object, not only its
 * body, to the collector. An unsuccessful response becomes a failure thrown from the suspension,
 * so emit is skipped.
 */
package app.http

import app.api.Request
import app.browser.coroutine.Collector
import app.coroutines.Callback
import app.data.MultiRoleAdapter
import app.handler.CancellationHandler
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Awaits the successful response of the call and emits the response itself to the supplied collector.
 */
class AwaitResponseCollectorAlt(private val call: Request) {
    suspend fun collect(collector: Collector) {
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
            val continuation = Callback(1, uCont.intercepted())
            continuation.initCancellability()
            // Case 1 resumes with the response itself; unlike case 0, a null body does not count
            // as a failure.
            val resume = ResponseResumeCallback(continuation, 1)
            call.enqueue(MultiRoleAdapter(resume, continuation))
            continuation.invokeOnCancellation(CancellationHandler(call, 2))
            continuation.getResult()
        }
        collector.emit(result)
    }
}
