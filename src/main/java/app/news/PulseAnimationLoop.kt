package app.news

import android.animation.AnimatorSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Never returns: restarts set every 1.6 s until cancelled.
 */
suspend fun runPulse(scope: CoroutineScope, set: AnimatorSet): Nothing {
    delay(800)
    while (true) {
        if (scope.isActive) {
            set.start()
        }
        delay(800)
        delay(800)
    }
}

/** [runPulse] as the coroutine block the launchers take. */
class PulseAnimationLoop(private val set: AnimatorSet) : suspend (CoroutineScope) -> Unit {
    /** The form the coroutine launchers call, with a completion that is not used. */
    constructor(set: AnimatorSet, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(set)

    override suspend fun invoke(p1: CoroutineScope) {
        runPulse(p1, set)
    }
}
