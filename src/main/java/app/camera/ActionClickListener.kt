/*
 * Handles clicks on the translate dialog's views, with the behaviour chosen by the action code
 * passed to the constructor. Codes 0 and 1 each switch one text view between 2 and 100 lines and
 * swap the arrow icon on a companion view. Code 2 copies the dialog's toLang text to the clipboard
 * and shows a toast. Any other code opens a share chooser for that same text. Every branch reads
 * dialog.binding as ListItemBinding2, so the dialog must already be bound to that layout when a
 * click arrives.
 */
package app.camera

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.tools.web.hi.browser.R
import app.browser.ads.ToastHelper
import app.ui.binding.ListItemBinding2
import app.util2.AppUtils

class ActionClickListener(private val dialog: TranslateFragment, private val action: Int) : (View)->Unit {
    override fun invoke(view: View) {
        when (action) {
            // Only a maxLines of exactly 2 counts as collapsed, and any other value collapses back
            // to 2. For example, 2 becomes 100 with an up arrow, and 100 becomes 2 with a down
            // arrow.
            0 -> if ((dialog.binding as ListItemBinding2).mDetailText.maxLines == 2) {
                (dialog.binding as ListItemBinding2).mDetailText.setMaxLines(100)
                (dialog.binding as ListItemBinding2).mSubtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_baseline_keyboard_arrow_up_24,
                    0
                )
            } else {
                (dialog.binding as ListItemBinding2).mDetailText.setMaxLines(2)
                (dialog.binding as ListItemBinding2).mSubtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_baseline_keyboard_arrow_down_24,
                    0
                )
            }
            // Applies the same toggle as code 0 to the footer text, with the arrow shown on the
            // action text.
            1 -> if ((dialog.binding as ListItemBinding2).mFooterText.maxLines == 2) {
                (dialog.binding as ListItemBinding2).mFooterText.maxLines = 100
                (dialog.binding as ListItemBinding2).mActionText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_baseline_keyboard_arrow_up_24,
                    0
                )
            } else {
                (dialog.binding as ListItemBinding2).mFooterText.maxLines = 2
                (dialog.binding as ListItemBinding2).mActionText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_baseline_keyboard_arrow_down_24,
                    0
                )
            }
            2 -> {
                //Define a variable to store the current clipboard.
                var manager: ClipboardManager? = null
                val text = dialog.toLang
                // The clip carries toLang as plain text, labelled with the label string resource.
                val clip: ClipData = ClipData.newPlainText(AppUtils.getResources().getString(R.string.label), text)
                manager = AppUtils.getApplication()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Setting the primary clip replaces whatever the clipboard held before.
                manager.setPrimaryClip(clip)
                ToastHelper.toastRes(R.string.copied_to_clipboard)
            }
            else -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, dialog.toLang)
                sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                dialog.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        "share"
                    )
                )
            }
        }
    }
}
