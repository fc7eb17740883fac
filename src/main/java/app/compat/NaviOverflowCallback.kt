package app.compat

import android.view.View
import app.data.MediaItem
import app.dialogs.ConfirmDialogFragment
import app.download.EditTextDialogFragment
import app.media3.DocumentScanner
import app.media3.FileInfoFragment
import app.popup.SortOption
import app.sniff.PlayerActionLambda
import app.translate.ActionLambda
import com.chad.library.adapter4.BaseQuickAdapter
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import holders.ValueHolder
import java.io.File

/**
 * The rows of a file row's overflow menu on the all-files screen ([kind] 17, FileItemClickListener).
 * The row is told by its icon in [options]: share, rename (through the rename dialog and
 * PlayerActionLambda arity 3), properties, or delete after a confirm (ActionLambda kind 23). The
 * popup, kept on the activity as secondaryHelper, closes on any row.
 */
class NaviOverflowCallback(
    @JvmField val kind: Int,
    private val options: List<SortOption>,
    private val activity: MediaFileAllActivity,
    private val item: MediaItem
) : BaseQuickAdapter.OnItemClickListener<SortOption> {

    override fun onClick(adapter: BaseQuickAdapter<SortOption, *>, view: View, position: Int) {
        activity.secondaryHelper?.dismiss()
        val file = File(item.path)
        when (options[position].iconRes) {
            2131232351 -> DocumentScanner.shareFiles(activity, listOf(item.path))
            2131232311 -> {
                // The dialog edits the name without its extension; the lambda puts it back and
                // skips an unchanged name.
                val currentName = ValueHolder()
                currentName.value = file.name
                val rename = PlayerActionLambda(file.extension, currentName, activity, item, 3)
                val dialog = EditTextDialogFragment()
                dialog.setEditData(file.nameWithoutExtension) { newName -> rename(newName) }
                dialog.showSafely(activity.supportFragmentManager)
            }
            2131232322 -> {
                val info = FileInfoFragment()
                info.path = item.path
                info.label = file.name
                info.showSafely(activity.supportFragmentManager)
            }
            2131232270 -> {
                val dialog = ConfirmDialogFragment()
                dialog.setTitleAndDescription(activity.getString(R.string.delete_file), activity.getString(R.string.are_u_sure_u_want_to_delete))
                dialog.setButtonTexts(activity.getString(R.string.action_cancel), activity.getString(R.string.media_delete))
                dialog.onConfirmCallback = ActionLambda(23, activity, arrayListOf(item))
                dialog.showSafely(activity.supportFragmentManager)
            }
        }
    }
}
