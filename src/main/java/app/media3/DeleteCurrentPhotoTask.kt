/*
 * Deletes the file on the current pager page, asks the media scanner to rescan its path, and posts
 * a DeleteFileRequest. It then drops the page and repositions the pager, or finishes the activity
 * once no pages remain.
 */
package app.media3

import bus.EventBus
import android.media.MediaScannerConnection
import app.data.MediaScanListener
import app.download.model.DeleteFileRequest
import app.ui.binding.ViewerBaseBinding
import app.util2.AppUtils
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import files.FileUtils

suspend fun deleteCurrentPhotoTask(activity: BrowsePhotoActivity) {
    val pos = (activity.binding!! as ViewerBaseBinding).viewPager.currentItem
    // An out-of-range position or an already missing file ends the task without changes.
    val file = activity.adapter.items.getOrNull(pos) ?: return
    if (!file.exists()) return
    if (file.delete()) {
        MediaScannerConnection.scanFile(
            AppUtils.getApplication(),
            arrayOf(file.absolutePath),
            null,
            MediaScanListener(0)
        )
        val path = activity.fileData

        // The request is posted only when the activity holds fileData, and it carries that whole
        // object.
        if (path != null)
            EventBus.get<DeleteFileRequest>(DeleteFileRequest::class.java.name).post(
                DeleteFileRequest(arrayListOf(path))
            )

        activity.adapter.removeAt(pos)
        if (activity.adapter.itemCount == 0) {
            activity.finish()
        } else {
            // Deleting page 3 shows page 2, while deleting page 0 stays on page 0 and moves
            // fileData's path and display name to the new first file.
            if (pos > 0) {
                (activity.binding!! as ViewerBaseBinding).viewPager.setCurrentItem(pos - 1)
            } else {
                (activity.binding!! as ViewerBaseBinding).viewPager.setCurrentItem(0)
                val next = activity.adapter.items.getOrNull(0)
                val fileData = activity.fileData

                fileData?.let { it.path = next?.absolutePath ?: "" }

                val data = activity.fileData
                data?.let { it.fileName = FileUtils.displayName(next?.name) }
            }
        }
    }

}
