/*
 * Handles taps on a media file row in one of two ways, chosen by which constructor built the
 * listener. One way shows an overflow popup for the tapped item, and the other opens the item's
 * file. Both read the MediaItem at the holder's layout position when the tap happens, not when the
 * listener is built. Because of this, a recycled holder acts on whatever item it currently shows.
 */
package app.media3

import android.os.Bundle
import android.view.View
import app.browser.ads.AppHelper
import app.compat.NaviOverflowCallback
import app.data.MediaItem
import app.popup.NaviPopupWindow
import app.popup.SortOption
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import java.io.File

class FileItemClickListener : (View) -> Unit {
    private val activity: MediaFileAllActivity
    private val holder: FileViewHolder
    private val adapter: MediaFileAdapter
    /**
     * Set only by the constructors: 0 means show the popup, and 1 means open the file. invoke
     * treats any value other than 0 as opening.
     */
    private val kind: Int

    /**
     * This parameter order (adapter, holder, activity) builds the file-opening listener, kind 1.
     */
    constructor(
        adapter: MediaFileAdapter,
        holder: FileViewHolder,
        activity: MediaFileAllActivity
    ) {
        this.kind = 1
        this.activity = activity
        this.holder = holder
        this.adapter = adapter
    }

    /**
     * This parameter order (activity, adapter, holder) builds the popup listener, kind 0.
     */
    constructor(
        activity: MediaFileAllActivity,
        adapter: MediaFileAdapter,
        holder: FileViewHolder
    ) {
        this.kind = 0
        this.activity = activity
        this.holder = holder
        this.adapter = adapter
    }

    override fun invoke(view: View) {
        if (kind == 0) {
            // The cast throws ClassCastException if the entry at this position is not a MediaItem.
            val mediaItem: MediaItem = this.adapter.items[this.holder.layoutPosition] as MediaItem
            val sortOptions = arrayListOf(
                SortOption(2131232351, null, this.activity.getString(2131952273)),
                SortOption(2131232311, null, this.activity.getString(2131952020)),
                SortOption(2131232322, null, this.activity.getString(2131952531)),
                SortOption(2131232270, null, this.activity.getString(2131952211))
            )

            val fileMenuListener: NaviOverflowCallback = NaviOverflowCallback(
                17,
                sortOptions,
                this.activity,
                mediaItem
            )

            val naviPopupWindow: NaviPopupWindow = NaviPopupWindow(
                activity, sortOptions, fileMenuListener, false
            )
            // The popup is stored on the activity before it is shown, so the activity keeps a
            // reference to the one currently open.
            activity.secondaryHelper = naviPopupWindow

            naviPopupWindow.show(view)
            return
        }

        val mediaItem: MediaItem = this.adapter.items[this.holder.layoutPosition] as MediaItem

        val videoFile = File(mediaItem.path)

        val extras = Bundle().apply {
            // KEY_PLAYLIST passes along the activity's shouldAutoLoad flag.
            putBoolean("KEY_PLAYLIST", activity.shouldAutoLoad)
            // parentFile is null for a path with no parent directory, and KEY_FOLDER is then put
            // as null.
            putString("KEY_FOLDER", videoFile.parentFile?.absolutePath)
        }

        AppHelper.openFilePath(activity, mediaItem.path, extras)
    }
}
