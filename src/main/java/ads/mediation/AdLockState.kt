package ads.mediation

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Run on the main thread when AdShowGate lets a slot's ad show ([kind] 0): the slot counts as
 * off screen from then on, so the gate lets no second ad show until the slot is seen again.
 */
class AdLockState(
    @JvmField val state: IconItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        state.visible = false
        return Unit
    }
}
