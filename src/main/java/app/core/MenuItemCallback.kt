package app.core

import android.view.View
import app.download.EditTextDialogFragment
import app.media3.FileInfoFragment
import app.popup.NaviPopupWindow
import app.popup.SortOption
import app.ui.binding.ViewerBaseBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The rows of the photo viewer's "more" menu ([kind] 19, PhotoViewClickHandler): row 0 renames the
 * photo on screen, the other row shows its properties. The popup, read back through [popupRef],
 * closes on either.
 */
class MenuItemCallback(
    @JvmField val kind: Int,
    private val activity: BrowsePhotoActivity,
    private val popupRef: Ref.ObjectRef<NaviPopupWindow>
) : BaseQuickAdapter.OnItemClickListener<SortOption> {

    override fun onClick(adapter: BaseQuickAdapter<SortOption, *>, view: View, position: Int) {
        popupRef.element?.dismiss()
        val index = (activity.binding!! as ViewerBaseBinding).viewPager.currentItem
        val file = activity.adapter.items.getOrNull(index) ?: return
        if (position == 0) {
            val dialog = EditTextDialogFragment()
            dialog.setEditData(file.nameWithoutExtension) { newName -> rename(file, index, newName) }
            dialog.showSafely(activity.supportFragmentManager)
        } else {
            val info = FileInfoFragment()
            info.path = file.absolutePath
            info.label = file.name
            info.showSafely(activity.supportFragmentManager)
        }
    }

    /** Renames [file] to [newName] with its extension kept; the pager and its shared path list follow. */
    private fun rename(file: File, index: Int, newName: String) {
        val name = newName.trim()
        if (name.isEmpty() || name == file.nameWithoutExtension) return
        val target = File(file.parentFile, if (file.extension.isEmpty()) name else "$name.${file.extension}")
        if (target.exists() || !file.renameTo(target)) return
        activity.adapter[index] = target
        if (index < BrowsePhotoActivity.photoPaths.size) BrowsePhotoActivity.photoPaths[index] = target.absolutePath
        activity.updateFileTime()
    }
}
