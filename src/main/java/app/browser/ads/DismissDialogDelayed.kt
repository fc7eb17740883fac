/*
 * Waits one second, then clears the loading flag, dismisses the referenced dialog if one is set
 * and runs onDone, ignoring any throwable.
 */
package app.browser.ads

import app.dialogs.LoadingDialog
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.delay

internal suspend fun DismissDialogDelayed(tabRef: ObjectRef<LoadingDialog?>, onDone: () -> Unit) {
    delay(1_000L)
    try {
        AppHelper.loadingDialogVisible = false
        tabRef.element?.dismiss()
        onDone()
    } catch (t: Throwable) {}
}
