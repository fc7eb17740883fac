package app.browser.ads

import app.dialogs.ConfirmDialogFragment3

/**
 * The outcome of the notification permission request made from the confirm dialog: 2 when it was
 * allowed (the dialog's onAccept), 3 when it was not (its onReject); either way the dialog closes.
 */
internal class PermissionDialogCallback(
    private val owner: ConfirmDialogFragment3,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 2) owner.onAccept?.invoke() else owner.onReject?.invoke()
        owner.dismissAllowingStateLoss()
    }
}
