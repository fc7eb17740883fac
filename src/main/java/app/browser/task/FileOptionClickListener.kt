/*
 * Handles a tap on one row of the file options dialog, chosen by kind. Kind 0 shares the dialog's
 * file if it still exists on disk, kind 1 runs the rename callback, and any other kind runs the
 * cancel callback.
 */
package app.browser.task

import android.view.View
import java.io.File
import app.base.BaseActivity
import app.media3.DocumentScanner

class FileOptionClickListener(
    private val owner: PdfFileOptionsDialog,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                // With no file set, the return skips dismiss, so the dialog stays open.
                val file = owner.entity ?: return
                val path = file.path
                if (File(path).exists()) {
                    val context = owner.requireActivity()
                    DocumentScanner.shareFiles(context as BaseActivity<*, *>, listOf(path))
                }
                owner.dismiss()
            }
            1 -> {
                owner.onRename?.invoke()
                owner.dismiss()
            }
            else -> {
                owner.onCancel?.invoke()
                owner.dismiss()
            }
        }
    }
}
