/*
 * A pager adapter that shows each File as a zoomable PhotoView from item_play_image. A null item
 * or a failed bind leaves no image set, and each created view forwards photo taps to
 * CallbackDispatcher(activity, 28).
 */
package app.media3

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import app.dispatch2.CallbackDispatcher
import com.github.chrisbanes.photoview.PhotoView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import java.io.File

class PhotoPagerAdapter(private val activity: BrowsePhotoActivity) : BaseQuickAdapter<File, QuickViewHolder>() {
    override fun onBindViewHolder(vh: QuickViewHolder, index: Int, data: File?) {
        try {
            vh.getView<PhotoView>(R.id.image)
                .setImageURI(data?.let { Uri.fromFile(it) })
        } catch (_: Exception) {
        }
    }

    override fun onCreateViewHolder(ctx: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val result = QuickViewHolder(R.layout.item_play_image, parent)
        // The listener is attached once per holder at creation, so rebinding to another file keeps
        // it.
        result.itemView.findViewById<PhotoView>(R.id.image)!!
            .setOnPhotoTapListener(CallbackDispatcher(activity, 28))
        return result
    }
}
