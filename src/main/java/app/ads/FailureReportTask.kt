package app.ads

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** After a failed load: the failed [session] is dropped from the manager's store. */
class FailureReportTask(
    private val manager: AdManager,
    private val session: AdSession,
    private val code: Int,
    private val reason: String,
    private val completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        manager.store.remove(session)
        return Unit
    }
}
