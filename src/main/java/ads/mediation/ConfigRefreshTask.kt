/*
 * The coroutine body of kind 0: it asks the config store to refresh the mediation placements with
 * the given context, then ends.
 */
package ads.mediation

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Refreshes the mediation placements in the background (kind 0). */
class ConfigRefreshTask(
    @JvmField val store: AdConfigStore,
    @JvmField val context: Context,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        store.refresh(context, false)
        // Returning Unit tells the caller the body finished without suspending.
        return Unit
    }
}
