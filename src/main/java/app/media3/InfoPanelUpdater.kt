/*
 * Fills the duration and resolution rows of a FileInfoFragment from an m3u8 download record and
 * its loaded thumbnail. ThumbnailLoader runs it on the main thread and recycles the bitmap only
 * after it returns, so width and height are read while the bitmap is still valid. A null duration
 * or a null bitmap hides its row.
 */
package app.media3

import android.graphics.Bitmap
import android.view.View
import app.data.DownloadRecord
import kotlin.jvm.internal.Ref.ObjectRef

class InfoPanelUpdater(
    val downloadRecord: DownloadRecord,
    val fragment: FileInfoFragment,
    val bitmap: ObjectRef<Bitmap?>
) {

    suspend operator fun invoke() {
        if (downloadRecord.duration == null) {
            FileInfoFragment.getBinding(fragment).durationLayout.visibility = View.GONE
        } else {
            val format = PlaylistAdapter.formatDuration(downloadRecord.duration!!)
            FileInfoFragment.getBinding(fragment).durationText.text = format
        }

        if (bitmap.element == null) {
            FileInfoFragment.getBinding(fragment).resolutionLayout.visibility = View.GONE
        } else {
            FileInfoFragment.getBinding(fragment).resolutionLayout.visibility = View.VISIBLE
            val bmp = bitmap.element!!
            val text = "${bmp.width}x${bmp.height}"
            FileInfoFragment.getBinding(fragment).resolutionText.text = text
        }
    }
}
