package app.sniff

import app.browser.ads.ToastHelper
import app.coroutines.Coroutines
import com.tools.web.hi.browser.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class DelayedToastCoroutine() : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** In the form a coroutine builder is handed the body: its arity and completion. */
    constructor(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this()

    /** The body as the coroutine builder runs it: [run] on the builder's continuation. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { run() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    suspend fun run() {
        // Waits one second before the downloading toast appears.
        Coroutines.delay(1000L)
        ToastHelper.toastRes(R.string.sniff_downloading)
    }
}
