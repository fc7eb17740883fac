package app.ads

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A tracking event of the ad SDK's session internals ([code] 0 shown, 1 and 2 errors, 3 closed);
 * with no SDK tracking server here, it goes to the log.
 */
class TrackingTask(
    private val manager: AdManager,
    private val completion: Continuation<*>?,
    private val code: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        Log.i("TrackingTask", "${manager.storeKey}: event $code")
        return Unit
    }
}
