/*
 * Waits one second, then clears the loading flag, dismisses the referenced message dialog if one
 * is set and passes result to onDone; throwables are ignored.
 */
package app.browser.ads

import app.dialogs.MessageDialog
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.delay

internal suspend fun DismissDialogWithCallback(
    dialogRef: ObjectRef<MessageDialog?>,
    onDone: (Boolean) -> Unit,
    result: Boolean
) {
    delay(1_000L)
    try {
        AppHelper.loadingDialogVisible = false
        dialogRef.element?.dismiss()
        onDone(result)
    } catch (t: Throwable) {}
}
