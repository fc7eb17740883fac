/*
 * Kind 0 sets the item's events value to true; any other kind puts the item's loading value on the
 * clipboard as plain text, labelled with a string resource, then shows a toast.
 */
package app.translate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.util2.AppUtils
import app.browser.ads.ToastHelper

/** Raises the item's state event, or copies its text to the clipboard. */
class CopyTextAction(private val owner: BaseViewState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.events.value = true
            else -> {
                // A null loading value ends the action with nothing copied and no toast.
                val text = owner.loading.value as CharSequence? ?: return
                val clip = ClipData.newPlainText(AppUtils.getContext().getString(2131953327), text)
                val cm = AppUtils.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(clip)
                ToastHelper.toastRes(2131952208)
            }
        }
    }
}
