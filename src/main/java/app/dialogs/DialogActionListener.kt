/*
 * A click handler for NavigatorDialogFragment that always dismisses its owner, allowing state
 * loss, and for actions 0 and 1 then calls the navigator.
 */
package app.dialogs

import android.view.View

internal class DialogActionListener(
    private val owner: NavigatorDialogFragment,
    private val action: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // 0 and 1 also notify the navigator, any other value only dismisses
        when (action) {
            0 -> {
                owner.dismissAllowingStateLoss()
                // Runs after dismissal, so the navigator cannot rely on the dialog still being
                // shown. A null navigator is skipped.
                owner.navigator?.invoke()
            }
            1 -> {
                owner.dismissAllowingStateLoss()
                owner.navigator?.invoke()
            }
            else -> {
                owner.dismissAllowingStateLoss()
            }
        }
    }
}
