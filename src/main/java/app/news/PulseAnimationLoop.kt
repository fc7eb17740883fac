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
