package app.page.load

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.article.ArticleBinding
import app.data.DispatchingCallback
import app.image.engine.ImageLoadException
import app.image.request.ImageRequestListener
import app.image.source.ImageDataSource
import app.image.target.ImageTarget
import app.ui.binding.ImageRowBinding
import app.ui.binding.ThumbnailRowBinding

/**
 * Image request listener whose behaviour is selected by [kind].
 */
class ImageLoadListener(
    private val target: Any,
    private val kind: Int
) : ImageRequestListener<Drawable> {

    /**
     * View kinds hide their image on failure. Only KIND_DISPATCH passes the outcome on.
     */
    override fun onFailed(error: ImageLoadException?, target: ImageTarget) {
        when (kind) {
            KIND_SMALL -> (this.target as AppCompatImageView).visibility = View.GONE
            KIND_DISPATCH -> {
                val callback = this.target as DispatchingCallback
                // A null error is replaced, so the callback always receives a non-null failure.
                callback.invoke(Result.failure<Drawable>(error ?: NullPointerException("Glide LoadFailed")))
            }
            KIND_VH -> (this.target as ImageRowBinding).ivImageWh.visibility = View.GONE
            KIND_ARTICLE -> ((this.target as ArticleBinding).ivImageWh as AppCompatImageView).visibility = View.GONE
            else -> (this.target as ThumbnailRowBinding).ivImageWh.visibility = View.GONE
        }
    }

    override fun onReady(
        resource: Drawable,
        model: Any,
        dataSource: ImageDataSource
    ) {
        // Only KIND_DISPATCH reacts to success; the other kinds ignore it.
        when (kind) {
            KIND_DISPATCH -> {
                val callback = this.target as DispatchingCallback
                callback.invoke(Result.success(resource))
            }
        }
    }

    companion object {
        private const val KIND_SMALL = 0
        private const val KIND_DISPATCH = 1
        private const val KIND_VH = 2
        private const val KIND_ARTICLE = 3
    }
}
