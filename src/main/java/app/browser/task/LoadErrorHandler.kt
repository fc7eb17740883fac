package app.browser.task

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Handles a failed load of the PDF list: the failure is logged, and a full (non-silent) load
 * clears the pending-refresh flag it had set, so the list stops showing as refreshing.
 */
class LoadErrorHandler(
    private val silent: Boolean,
    private val owner: PdfListViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        if (!silent) {
            owner.pendingRefresh.l(false)
        }
    }
}
