/*
 * Keeps the photo browser's current-file record in step with the pager: on each page change it
 * refreshes the shown time, then copies the selected item's path and display name into the
 * activity's fileData.
 */
package app.media3

import androidx.viewpager2.widget.ViewPager2
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import files.FileUtils
import java.io.File

class BrowsePhotoPageListener(val activity: BrowsePhotoActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        activity.updateFileTime()
        val adapter = activity.adapter
        val items = adapter.items
        // An out-of-range position yields null here, so fileData gets an empty path.
        val file = items.getOrNull(position) as File?
        activity.fileData?.let {
            it.path = (file?.absolutePath ?: "")
        }
        activity.fileData?.let {
            it.fileName = FileUtils.getDisplayName(file?.name)
        }
    }
}
