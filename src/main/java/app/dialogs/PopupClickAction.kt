/*
 * Turns taps in ConfirmDialogFragment2 into actions chosen by kind. Kind 0 dismisses the dialog,
 * and 1 or any other kind asks for notification permission from the hosting activity.
 */
package app.dialogs

import android.view.View
import app.browser.ads.AppHelper
import app.browser.ads.NotificationGuideCallback

internal class PopupClickAction(
    private val owner: ConfirmDialogFragment2,
    private val kind: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                owner.dismissAllowingStateLoss()
            }

            1 -> {
                // requireActivity throws if the dialog is no longer attached when the tap arrives.
                val activity = owner.requireActivity()
                AppHelper.requestNotificationPermission(
                    activity,
                    NotificationGuideCallback(owner, 2),
                    NotificationGuideCallback(owner, 3)
                )
            }

            else -> {
                // Same request as kind 1, so a tap on the root view behaves like confirm.
                val activity = owner.requireActivity()

                AppHelper.requestNotificationPermission(
                    activity,
                    NotificationGuideCallback(owner, 2),
                    NotificationGuideCallback(owner, 3)
                )
            }
        }
    }
}
