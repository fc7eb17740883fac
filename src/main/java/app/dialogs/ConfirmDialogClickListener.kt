/*
 * Click handler for the confirm dialog's two buttons: index 0 runs the cancel callback, any other
 * index runs the confirm callback, then the dialog is dismissed.
 */
package app.dialogs

import android.view.View

class ConfirmDialogClickListener(
	private val dialog: ConfirmDialogFragment,
	private val index: Int,
): (View) -> Unit {
	override fun invoke(view: View) {
		when (index) {
			0 -> {
				dialog.onCancelCallback?.invoke()
				dialog.dismissAllowingStateLoss()
			}

			else -> {
				dialog.onConfirmCallback?.invoke()
				dialog.dismissAllowingStateLoss()
			}
		}
	}
}
