package app.background

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import push.HomeKeyReceiver
import push.PushCheckCoroutine

/**
 * What runs when the user leaves the app: kind 2 (a coroutine body, on the app going to the
 * background) runs the push check, which posts a notification only when one is due; kind 8 (a
 * Runnable, on the home or recents key) records the time in [HomeKeyReceiver.lastDismissTime].
 */
class BackgroundTask(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null) :
    suspend (CoroutineScope) -> Unit, Runnable {

    override suspend fun invoke(scope: CoroutineScope) {
        PushCheckCoroutine().run()
    }

    override fun run() {
        HomeKeyReceiver.lastDismissTime = System.currentTimeMillis()
    }
}
