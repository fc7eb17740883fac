/*
 * Can be added to a coroutine context as its exception handler, because its key is
 * CoroutineExceptionHandler; it replaces any other handler in that context.
 */
package app.browser.ads

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal object ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    // Uncaught coroutine exceptions are swallowed.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
