/*
 * Click handler for DismissDialogFragment: action 0 runs dismissAction and then dismisses; any
 * other action only dismisses. Both dismiss allowing state loss.
 */
package app.dialog

import android.view.View

class DialogDismissClickListener(
    val dialog: DismissDialogFragment,
    val action: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                dialog.dismissAction?.invoke()
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
