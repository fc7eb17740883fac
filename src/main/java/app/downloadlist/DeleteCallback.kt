package app.downloadlist

import android.app.Dialog
import app.feed.NewsFeedViewModel
import app.holder.BoolHolder
import app.media3.MediaItemViewModel
import app.ref.IntHolder

/**
 * Hears one entry's delete of a batch cancel: a failed delete clears [ok], the entry leaves the
 * list, and the last one to finish closes [dialog] and, when every delete went through, tells
 * the user.
 */
class DeleteCallback(
    private val ok: BoolHolder,
    private val model: NewsFeedViewModel,
    private val entry: MediaItemViewModel,
    private val remaining: IntHolder,
    private val dialog: Dialog,
) : (Boolean) -> Unit {
    override fun invoke(deleted: Boolean) {
        if (!deleted) ok.value = false
        model.removeItem(entry.entity)
        remaining.value -= 1
        if (remaining.value <= 0) {
            dialog.dismiss()
            if (ok.value) model.showToast()
        }
    }
}
