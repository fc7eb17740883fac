/*
 * Waits half a second, then loads the activity's startup data on the main dispatcher.
 */
package app.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun startupDelayCoroutine(activity: BaseViewBindingActivity<*>) {
    delay(500)
    withContext(Dispatchers.Main) {
        loadStartupData(activity)
    }
}
