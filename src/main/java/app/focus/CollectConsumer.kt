package app.focus

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the picture at the scanned [url] into the result screen's image. The fetch runs off the
 * main thread; a text that names no loadable picture leaves the image hidden.
 */
class CollectConsumer(
    private val activity: ResultActivity,
    private val url: String?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val image = activity.binding.ivUsePic
        val picture: Drawable? = withContext(Dispatchers.IO) {
            runCatching { Glide.with(activity).load(url).submit().get() }.getOrNull()
        }
        image.visibility = if (picture != null) View.VISIBLE else View.GONE
        if (picture != null) image.setImageDrawable(picture)
    }
}
