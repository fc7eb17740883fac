/*
 * Click handler for PromoDialogFragment views. Every kind, 0 or any other, dismisses the dialog
 * allowing state loss.
 */
package app.dialogs

import android.view.View

internal class DismissClickAction(
    private val owner: PromoDialogFragment,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> owner.dismissAllowingStateLoss()
            else -> owner.dismissAllowingStateLoss()
        }
    }
}
