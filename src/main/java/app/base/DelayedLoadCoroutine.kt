/*
 * Waits half a second, then loads the dialog's data on the main dispatcher.
 */
package app.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayedLoadCoroutine(dialog: BaseViewBindingDialogFragment<*, *>) {
    delay(500)
    withContext(Dispatchers.Main) {
        loadDialogData(dialog)
    }
}
