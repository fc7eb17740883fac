/*
 * Handles clicks on the edit dialog's buttons: kind 0 validates and confirms, kinds 1 and 2
 * dismiss, and any other kind clears the input. Clearing fires TextWatcherAdapter, which then
 * disables confirm and hides the clear button.
 */
package app.download

import android.view.View
import app.browser.ads.ToastHelper.toastText
import app.util2.AppUtils
import com.tools.web.hi.browser.R

class ViewClickAdapter(val owner: EditTextDialogFragment, val kind: Int) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                val name = owner.requireBinding().searchInput.text.toString().trim()
                // A name containing any of \ / : * ? " < > | is refused with a toast and the
                // dialog stays open. For example, "a/b" is refused and "a-b" passes.
                if (name.contains(Regex("[\\\\/:*?\"<>|]"))) {
                    toastText(AppUtils.getAppContext().getString(R.string.common_file_delete_forbidden_specific_chars_error, "\\/:*?\"<>|"))
                    return
                }
                // The callback runs before dismissal and receives the trimmed text.
                owner.onConfirm?.invoke(name)
                owner.dismissAllowingStateLoss()
            }
            1 -> owner.dismissAllowingStateLoss()
            2 -> owner.dismissAllowingStateLoss()
            else -> owner.requireBinding().searchInput.setText("")
        }
    }
}
