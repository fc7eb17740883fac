package app.media3

import android.graphics.Bitmap
import android.view.View
import app.data.StreamInfo
import app.ui.binding.PlayerItemBinding
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Shows what was stored for the video player's file ([item] holds the download row found, or
 * null): the browser button only when the file came from a page, and [cover] when there is one.
 * Nothing is touched once the activity is finishing.
 */
class ShowVideoInfoTask(
    private val activity: BrowseVideoActivity,
    private val item: Ref.ObjectRef<Any?>,
    private val cover: Bitmap?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isDestroyedOrFinishing) return
        val binding = activity.binding!! as PlayerItemBinding
        val streamUrl = (item.element as StreamInfo?)?.streamUrl
        binding.ivBrowser.visibility = if (!streamUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (cover != null) binding.thumbnailImage.setImageBitmap(cover)
    }
}
