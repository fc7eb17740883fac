package app.base

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits 50 ms, then continues for [owner] on the main dispatcher.
 */
suspend fun CoroutineScope.delayedFetch(
	owner: BaseDialogFragment<*, *>
) {
	// The delay runs on the caller's context; only the log line switches to the main dispatcher.
	delay(50L)
	withContext(Dispatchers.Main) {
		Log.d("AppConfig", "delayedFetch: -> ${owner.javaClass.canonicalName}")
	}
}
