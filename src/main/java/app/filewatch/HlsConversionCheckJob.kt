package app.filewatch

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** [hlsConversionCheck] of [filePath] in the form a coroutine builder is handed a body. */
class HlsConversionCheck(
    private val filePath: String?,
    @Suppress("unused") private val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { hlsConversionCheck(filePath) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
