/*
 * A Glide request listener that handles a load result according to a kind number. Most kinds hide
 * an image view in a binding when the load fails, and one kind forwards both failure and success
 * to a callback as a Result. Both methods return false, so Glide still applies the error drawable
 * or the loaded image to the target as usual.
 */
package app.page.load

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.ArticleBinding
import app.data.DispatchingCallback
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import app.ui.binding.ImageRowBinding
import app.ui.binding.ThumbnailRowBinding

/**
 * Image request listener whose behaviour is selected by [kind].
 */
class ImageLoadListener(
    private val target: Any,
    private val kind: Int
) : RequestListener<Drawable> {

    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        when (kind) {
            // DeferredTask uses kind 0 for the sized back image, which is hidden when its load
            // fails.
            KIND_SMALL -> (this.target as AppCompatImageView).visibility = View.GONE
            KIND_DISPATCH -> {
                val callback = this.target as DispatchingCallback
                // A null error is replaced with a NullPointerException, so the callback always
                // receives a throwable.
                callback.invoke(Result.failure<Drawable>(error ?: NullPointerException("Glide LoadFailed")))
            }
            // Kinds 2 and 3 hide their binding's image. Any other unlisted number is treated as a
            // thumbnail row binding.
            KIND_VH -> (this.target as ImageRowBinding).ivImageWh.visibility = View.GONE
            KIND_ARTICLE -> ((this.target as ArticleBinding).ivImageWh as AppCompatImageView).visibility = View.GONE
            else -> (this.target as ThumbnailRowBinding).thumbnail.visibility = View.GONE
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Only the dispatch kind reacts to success; every other kind leaves the loaded image to
        // Glide.
        when (kind) {
            KIND_DISPATCH -> {
                val callback = this.target as DispatchingCallback
                callback.invoke(Result.success(resource))
            }
        }
        return false
    }

    companion object {
        private const val KIND_SMALL = 0
        private const val KIND_DISPATCH = 1
        private const val KIND_VH = 2
        private const val KIND_ARTICLE = 3
    }
}
