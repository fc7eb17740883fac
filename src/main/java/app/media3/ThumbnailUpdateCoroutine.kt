package app.media3

import android.graphics.Bitmap
import android.view.View
import app.data.StreamInfo
import app.ui.binding.PlayerItemBinding
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity

/**
 * Shows what was loaded for the audio player's current file: the browser button only when the
 * file came from a page (a stream URL is stored), and the cover image when there is one. Nothing is
 * touched once the activity is finishing.
 */
class ThumbnailUpdateCoroutine(
    private val activity: BrowseAudioActivity,
    private val cover: Bitmap?,
    private val video: StreamInfo?,
) {
    operator fun invoke() {
        if (activity.isDestroyedOrFinishing()) return
        val binding = activity.binding!! as PlayerItemBinding
        val streamUrl = video?.streamUrl
        binding.ivBrowser.visibility = if (!streamUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (cover != null) binding.thumbnailImage.setImageBitmap(cover)
    }
}
