/*
 * Suspends until the enqueued call finishes, then emits the response body to the collector. An
 * unsuccessful response or a null body resumes with that failure, which is thrown here, so emit is
 * skipped.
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
 * Awaits the response body of the call and emits it to the supplied collector.
 */
class AwaitResponseCollector(private val call: Request) {
    suspend fun collect(collector: Collector) {
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { uCont ->
            val continuation = Callback(1, uCont.intercepted())
            continuation.initCancellability()
            // Case 0 makes the callback resume with the body, not the whole response.
            val resume = ResponseResumeCallback(continuation, 0)
            call.enqueue(MultiRoleAdapter(resume, continuation))
            continuation.invokeOnCancellation(CancellationHandler(call, 2))
            // COROUTINE_SUSPENDED from here suspends collect until the callback resumes it; any
            // other value is used at once.
            continuation.getResult()
        }
        collector.emit(result)
    }
}
