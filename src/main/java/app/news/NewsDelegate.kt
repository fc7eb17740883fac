/*
 * Creates and binds the plain news row. Each row shows a DetailModel's title, source and time in
 * colors that depend on read state, an icon for some types, and images loaded with Glide. Binding
 * reads only the item and the host's context and click listener. Glide calls are wrapped in
 * runCatching, so a load that throws does not break the bind.
 */
package app.news

import com.tools.web.hi.browser.R
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.ItemAdapterDelegate
import app.data.DetailModel
import app.data.ListEntry
import app.ui.binding.ItemNewsBinding
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import app.image.PicTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions as ImageOptions
import state.MediaTypeParser

class NewsDelegate(
    val host: NewsListAdapter
) : ItemAdapterDelegate<ListEntry, ContentViewHolder> {

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup
    ): ContentViewHolder {
        val binding: ItemNewsBinding = ItemNewsBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ContentViewHolder(binding)
    }

    override fun bindViewHolder(
        viewHolder: ContentViewHolder,
        position: Int,
        item: ListEntry?
    ) {
        // The cast throws for any entry that is not a DetailModel, so this delegate must be
        // registered only for news entries.
        val detail = item as DetailModel

        val host = host
        host.itemCount

        val binding = viewHolder.binding
        // A tap hands the news to the list's click listener (Dispatcher kind 3 opens it).
        viewHolder.itemView.setOnClickListener { (host.clickListener as? (Any?) -> Any?)?.invoke(detail) }

        // Reset on every bind. The no-image branch below lowers the limit to 2, and a recycled
        // holder would otherwise keep that lower limit.
        binding.tvTitle.setMaxLines(3)

        val t = detail.title
        binding.tvTitle.text = t

        val inImage = detail.thumbnail
        // A null or empty thumbnail, or a Glide call that throws, falls back to the placeholder
        // color as the thumbnail's background.
        if (inImage != null && inImage.length != 0) {
            runCatching {
                Glide.with(host.context)
                    .load(detail.thumbnail)
                    .into(binding.ivThumbnail)
            }.getOrElse {
                binding.ivThumbnail.setBackgroundResource(R.color.news_thumbnail_placeholder)
                Unit
            }
        } else {
            binding.ivThumbnail.setBackgroundResource(R.color.news_thumbnail_placeholder)
        }

        binding.tvSource.text = detail.subtitle
        // The separator is part of the time text itself, so the time view always starts with " · "
        // followed by the formatted timestamp.
        binding.tvTime.text = " · " + MediaTypeParser.formatTime(host.context, detail.timestamp)
        // Each color steps to the next resource when the item is read. For example, the color that
        // unread source and time text use becomes the title color of a read item.
        val titleColor =
            if (detail.isRead) 2131100746
            else 2131100742
        val sourceColor =
            if (detail.isRead) 2131100749
            else 2131100746
        val timeColor =
            if (detail.isRead) 2131100749
            else 2131100746
        binding.tvTitle.setTextColor(ContextCompat.getColor(host.context, titleColor))
        binding.tvSource.setTextColor(ContextCompat.getColor(host.context, sourceColor))
        binding.tvTime.setTextColor(ContextCompat.getColor(host.context, timeColor))
        // Only types 3 and 4 get an icon. For every other type the icon view is hidden, so a
        // recycled row does not keep an old icon.
        val icon = when (detail.type) {
            3 -> 2131232885
            4 -> 2131231468
            else -> null
        }
        if (icon != null) {
            binding.ivType.setImageResource(icon)
            binding.ivType.setVisibility(View.VISIBLE)
        } else {
            binding.ivType.setVisibility(View.GONE)
        }
        when {
            // With no image URL, types 3 and 4 still keep ivPic visible. Other types hide it and
            // limit the title to two lines. ivImageWh is hidden either way.
            detail.imageUrl.length == 0 -> {
                if (3 == detail.type || detail.type == 4) {
                    binding.ivPic.setVisibility(View.VISIBLE)
                } else {
                    binding.ivPic.setVisibility(View.GONE)
                    binding.tvTitle.setMaxLines(2)
                }
                binding.ivImageWh.setVisibility(View.GONE)
            }

            else -> {
                binding.ivPic.setVisibility(View.VISIBLE)
                val ratio = detail.aspectRatio
                // A missing ratio, or one above 1.0, is loaded center-cropped into ivPic alone.
                // Ratios up to 1.0 use the transformed load plus a second copy in ivImageWh, sized
                // from that ratio. Example: ratio 0.75 and an ivPic height of 400 px give
                // ivImageWh a width of 300 px.
                if (ratio == null || ratio > 1.0f) {
                    binding.ivImageWh.setVisibility(View.GONE)
                    runCatching {
                        Glide.with(host.context)
                            .load(detail.imageUrl)
                            .centerCrop()
                            .placeholder(2131232365)
                            .error(2131232365)
                            .into(binding.ivPic)
                    }
                } else {
                    binding.ivImageWh.setVisibility(View.VISIBLE)
                    // Cleared first so a recycled row does not show the previous item's picture
                    // while the new one loads.
                    binding.ivImageWh.setImageDrawable(null)
                    runCatching {
                        Glide.with(host.context)
                            .load(detail.imageUrl)
                            .placeholder(ColorDrawable(ContextCompat.getColor(host.context, R.color.news_thumbnail_placeholder)))
                            .error(
                                ColorDrawable(
                                    ContextCompat.getColor(
                                        host.context,
                                        R.color.news_thumbnail_placeholder
                                    )
                                )
                            )
                            .apply(ImageOptions().transform(PicTransformation()))
                            .into(binding.ivPic)
                    }
                    // Resize once the image view has been laid out, then load the picture into it.
                    OneShotPreDrawListener.add(binding.ivImageWh) {
                        binding.ivImageWh.layoutParams = binding.ivImageWh.layoutParams.apply {
                            // ratio is non-null in this branch. The width is computed from ivPic's
                            // height as it stands when ivImageWh is about to draw.
                            width = (binding.ivPic.height * ratio).toInt()
                        }
                        // The same URL is loaded a second time, without the transformation, once
                        // the new width has been applied.
                        runCatching { Glide.with(host.context).load(detail.imageUrl).into(binding.ivImageWh) }
                    }
                }
            }
        }
    }
}
