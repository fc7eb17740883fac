/*
 * A click handler for ConfirmDialogFragment3: cancel dismisses and fires onCancel, while confirm
 * asks for notification permission through the hosting activity.
 */
package app.dialogs

import android.view.View
import app.browser.ads.PermissionDialogCallback
import app.browser.ads.AppHelper

internal class DialogButtonListener(
    private val owner: ConfirmDialogFragment3,
    private val action: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // 0 handles the cancel button, any other value the confirm button
        when (action) {
            0 -> {
                owner.dismissAllowingStateLoss()
                owner.onCancel?.invoke()
            }

            else -> with(owner.requireActivity()) {
                // Both callbacks wrap the same owner and differ only by the codes 3 and 2.
                AppHelper.requestNotificationPermission(
                    this,
                    PermissionDialogCallback(owner, 3),
                    PermissionDialogCallback(owner, 2)
                )
            }
        }
    }
}
