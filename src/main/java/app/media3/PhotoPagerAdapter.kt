package app.media3

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import app.dispatch2.CallbackDispatcher
import com.github.chrisbanes.photoview.PhotoView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.BrowsePhotoActivity
import p4.g_2
import u4.a_2
import java.io.File

class PhotoPagerAdapter(private val activity: BrowsePhotoActivity) : g_2<File, a_2>() {
    override fun j(vh: a_2, index: Int, data: File?) {
        try {
            // A null file passes a null URI. Load errors are ignored, leaving the view as it was.
            vh.c<PhotoView>(R.id.image)
                .setImageURI(data?.let { Uri.fromFile(it) })
        } catch (_: Exception) {
        }
    }

    override fun l(ctx: Context, parent: ViewGroup, viewType: Int): a_2 {
        val result = a_2(R.layout.item_play_image, parent)
        // Each created item routes photo taps to the activity through code 28.
        result.itemView.findViewById<PhotoView>(R.id.image)
            .setOnPhotoTapListener(CallbackDispatcher(activity, 28))
        return result
    }
}
