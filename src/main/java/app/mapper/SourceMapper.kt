package app.mapper

import android.view.View
import app.browser.task.ActionCallback
import app.browser.task.PdfFileItem
import app.browser.task.PdfFileOptionsDialog

/**
 * The more button of a PDF row (kind 3): opens the row's options dialog, whose rename and delete
 * rows run the row's own rename (1) and delete (2) actions.
 */
class SourceMapper(private val item: PdfFileItem, private val kind: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        val activity = item.parent.currentActivity() ?: return
        val dialog = PdfFileOptionsDialog()
        dialog.entity = item.file
        dialog.onRename = { ActionCallback(item, 1).invoke() }
        dialog.onCancel = { ActionCallback(item, 2).invoke() }
        dialog.showSafely(activity.supportFragmentManager)
    }
}
