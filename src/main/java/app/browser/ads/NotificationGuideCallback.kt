package app.browser.ads

import app.dialogs.ConfirmDialogFragment2

/**
 * The outcome of the notification permission request made from the permission prompt: 3 when
 * it was granted (the prompt's confirm callback), 2 otherwise (its cancel callback); either way
 * the prompt closes.
 */
class NotificationGuideCallback(
    private val owner: ConfirmDialogFragment2,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 3) owner.onConfirmCallback?.invoke() else owner.onCancelCallback?.invoke()
        owner.dismissAllowingStateLoss()
    }
}
