package app.ads

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Work on a stored [session] of the ad SDK's session internals, chosen by [kind]; kind 7 follows a
 * load and marks the placement as loaded.
 */
class SessionTask(
    private val manager: AdManager,
    private val session: AdSession,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (kind == 7 && manager.isSaved(session.info.id)) {
            manager.config.loaded = true
        }
        return Unit
    }
}
