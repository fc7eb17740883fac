/*
 * Binds an article row from a NewsItem: text fields from its news, a main image loaded by Glide or
 * a placeholder colour, a type badge chosen by viewType, and a picture area laid out by video URL
 * and aspect ratio. Every branch sets the visibility of ivType, ivPic and ivImageWh, so a recycled
 * holder does not keep views from an earlier item.
 */
package app.news

import com.tools.web.hi.browser.R
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import app.image.PicTransformation
import app.ui.binding.ArticleBinding
import app.list.ItemAdapterDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Article delegate with title, source, time, image and picture.
 */
class ImageItemDelegate(val host: NewsAdapter) : ItemAdapterDelegate {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ArticleBinding.inflate(LayoutInflater.from(context), parent, false)
        return ArticleViewHolder(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as ArticleViewHolder
        item as NewsItem?
        if (item == null) return

        // A null item has already returned above, so the holder keeps whatever its previous bind
        // left in it.
        with(holder.binding) {
            titleText.text = item.news?.title()
            sourceText.text = item.news?.source()
            timeText.text = item.news?.timeText(host.context())

            val imageUrl = item.news?.imageUrl()

            // A null or empty URL skips the load, clears any earlier load and image, and sets the
            // placeholder colour as the background.
            if (!imageUrl.isNullOrEmpty()) {
                com.bumptech.glide.Glide.with(host.context())
                    .load(item.news?.imageUrl())
                    .into(image)
            } else {
                Glide.with(host.context()).clear(image)
                image.setImageDrawable(null)
                image.setBackgroundResource(R.color.image_placeholder)
            }

            // 根据视图类型显示/隐藏类型图标
            when (item.viewType) {
                // View types 3 and 4 each show their own badge drawable, and any other value hides
                // the badge.
                3 -> {
                    ivType.setImageResource(R.drawable.ic_item_type)
                    ivType.visibility = View.VISIBLE
                }

                4 -> {
                    ivType.setImageResource(R.drawable.gx)
                    ivType.visibility = View.VISIBLE
                }

                else -> {
                    ivType.visibility = View.GONE
                }
            }

            val videoUrl = item.news?.videoUrl()
            if (!videoUrl.isNullOrEmpty()) {
                ivPic.visibility = View.VISIBLE

                val aspectRatio = item.news?.aspectRatio()

                // The ratio-sized overlay is used only when the ratio is present and not above 1.
                // A null ratio, or one such as 1.5, falls to the centre-cropped branch below.
                if (aspectRatio!=null && !(aspectRatio > 1f)){
                    ivImageWh.visibility = View.VISIBLE
                    ivImageWh.setImageDrawable(null)
                    try {
                        Glide.with(host.context())
                            .load(item.news?.videoUrl())
                            .placeholder(ColorDrawable(ContextCompat.getColor(host.context(), R.color.image_placeholder)))
                            .error(ColorDrawable(ContextCompat.getColor(host.context(), R.color.image_placeholder)))
                            .apply(
                                RequestOptions.bitmapTransform(
                                    PicTransformation()))
                            .into(ivPic)
                    } catch (e: Throwable) {
                    }

                    // The sizing waits for pre-draw because ivPic.height is only measured after
                    // layout and can be 0 before the first layout pass.
                    ivImageWh.doOnPreDraw {
                        // Size the overlay from the picture height and the aspect ratio
                        ivImageWh.layoutParams = ivImageWh.layoutParams.apply {
                            // For example, an ivPic height of 200 and a ratio of 0.75 give 150.0,
                            // which is truncated to a width of 150.
                            width = (ivPic.height * aspectRatio).toInt()
                        }
                        try {
                            Glide.with(host.context()).load(item.news?.videoUrl()).into(ivImageWh)
                        } catch (e: Throwable) {
                        }
                    }
                } else {
                    // Here the overlay is hidden and ivPic shows the picture centre-cropped, with
                    // the iks drawable while loading and on error.
                    ivImageWh.visibility = View.GONE
                    try {
                        Glide.with(host.context())
                            .load(item.news?.videoUrl())
                            .centerCrop()
                            .placeholder(R.drawable.iks)
                            .error(R.drawable.iks)
                            .into(ivPic)
                    } catch (e: Throwable) {
                    }
                }
            } else {
                // 判断 type 是否为 3 或 4
                if ((item.news?.mediaType() == 3) || (item.news?.mediaType() == 4)) {
                    // Without a video URL, ivPic stays visible only for mediaType 3 or 4. A null
                    // news gives null, which matches neither.
                    ivPic.visibility = View.VISIBLE
                } else {
                    ivPic.visibility = View.GONE
                }
                ivImageWh.visibility = View.GONE
            }
        }
    }
}
