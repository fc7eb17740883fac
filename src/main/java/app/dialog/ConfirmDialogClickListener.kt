/*
 * Click handler for ConfirmDialogFragment buttons: action 0 runs confirmCallback, any other action
 * runs continueCallback, and either way the dialog then dismisses allowing state loss.
 */
package app.dialog

import android.view.View

class ConfirmDialogClickListener(
    val dialog: ConfirmDialogFragment,
    val action: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                dialog.confirmCallback?.invoke()
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                dialog.continueCallback?.invoke()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
