package app.dialogs

import android.view.View

/** Closes the promo dialog: from its close button (0) or a tap outside its card (1). */
internal class PromoClickListener(
    private val dialog: PromoDialogFragment,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismissAllowingStateLoss()
    }
}
