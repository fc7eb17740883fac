package app.actions

import android.view.View
import androidx.fragment.app.DialogFragment
import app.model.VideoDetail
import app.subtitle.SubtitleHelper

/**
 * A tap on a dialog's item. Kind 7: the promo dialog's card; the dialog closes and the video it
 * shows ([item], a VideoDetail) opens in the browser.
 */
class ItemClickAction(
    private val kind: Int,
    private val host: Any?,
    private val item: Any?,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            7 -> {
                val dialog = host as DialogFragment
                val activity = dialog.activity
                dialog.dismissAllowingStateLoss()
                if (activity != null) {
                    SubtitleHelper.openWebViewActivity(activity, (item as VideoDetail).playLink)
                }
            }
        }
    }
}
