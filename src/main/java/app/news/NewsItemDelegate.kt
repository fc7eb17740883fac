/*
 * Binds one news row into a NewsRowBinding holder. The row shows a title with a coloured trailing
 * text, the summary, the source and the time, a thumbnail, a type icon and a cover picture. The
 * NewsAdapter passed in supplies the context, the row click callback and the last-row callback.
 * The read state picks the text colours. Images load through Glide; an empty URL or a load that
 * throws leaves a solid background or nothing, so binding never fails on an image.
 */
package app.news

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import adapter.ItemAdapterDelegate
import state.MediaTypeParser
import app.transform.CoverTransformation
import app.ui.binding.NewsRowBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tools.web.hi.browser.R

class NewsItemDelegate(private val adapter: NewsAdapter) : ItemAdapterDelegate<NewsItem, LinearViewHolder> {

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
    ) = LinearViewHolder(NewsRowBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun bindViewHolder(
        holder: LinearViewHolder,
        position: Int,
        item: NewsItem?,
    ) {
        // A null item or null news binds nothing, and the holder keeps whatever it showed before.
        val n = item?.news ?: return
        // Binding the final position fires adapter.delegate; with 20 items that is position 19. It
        // fires again each time that row is rebound.
        if (position == adapter.itemCount - 1) adapter.delegate?.invoke()
        // A tap hands the news to the screen's click listener (MultiActionListener 21 opens it).
        holder.itemView.setOnClickListener { adapter.onNewsClick?.invoke(n) }
        holder.binding.run {
            // Reset to 3 on each bind, because the no-image branch below lowers it to 2 on a
            // holder that may be recycled.
            action2.maxLines = 3
            val summary = n.summary
            action2.text = summary
            val more = adapter.context.getString(R.string.more)
            val title = n.title ?: ""
            // With title "A" and more "More", str is "A...More"; lastIndexOf gives 4, so only
            // characters 4 to 8 are coloured, even when the title itself contains the same text.
            val str = SpannableString("$title...$more")
            str.lastIndexOf(more).takeIf { it >= 0 }?.let { start ->
                str.setSpan(ForegroundColorSpan(adapter.context.getColor(R.color.teal_200)), start, start + more.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            this@run.title.text = str

            val thumbUrl = n.thumbnailUrl
            val imgView = this@run.thumbnail
            // Clearing cancels any load still aimed at this recycled view, so an old thumbnail
            // cannot appear; the solid background is then set instead.
            if (thumbUrl.isNullOrEmpty()) {
                Glide.with(adapter.context).clear(imgView)
                imgView.setBackgroundResource(R.color.blue_dark)
            }
            else try {
                Glide.with(adapter.context)
                    .load(n.thumbnailUrl)
                    .into(imgView)
            } catch (t: Throwable) {
                imgView.setBackgroundResource(R.color.blue_dark)
                Unit
            }
            subtitle.text = n.source
            action1.text = " · " + MediaTypeParser.format(adapter.context, n.publishTime)
            // isRead switches the summary, source and time between two colour sets.
            action2.setTextColor(ContextCompat.getColor(adapter.context, if (n.isRead) R.color.article_time_color_mine else R.color.article_time_color_others))
            subtitle.setTextColor(ContextCompat.getColor(adapter.context, if (n.isRead) R.color.dialog_bg_color else R.color.article_time_color_mine))
            action1.setTextColor(ContextCompat.getColor(adapter.context, if (n.isRead) R.color.dialog_bg_color else R.color.article_time_color_mine))
            val imgIcon = this@run.ivType
            // Types 3 and 4 each get their own icon; any other type hides it.
            when (n.type) {
                3 -> {
                    imgIcon.setImageResource(R.drawable.video_normal_bg)
                    imgIcon.visibility = View.VISIBLE
                }

                4 -> {
                    imgIcon.setImageResource(R.drawable.label_play)
                    imgIcon.visibility = View.VISIBLE
                }

                else -> {
                    imgIcon.visibility = View.GONE
                }
            }

            val topic = n.imageUrl
            val img = this@run.ivImageWh
            val coverImg = this@run.ivPic
            // With no image URL, the cover stays visible only for types 3 and 4. Otherwise it is
            // hidden and the summary is limited to 2 lines.
            if (topic.isEmpty()) {
                if (3 == n.type || n.type == 4) {
                    coverImg.visibility = View.VISIBLE
                } else {
                    coverImg.visibility = View.GONE
                    action2.maxLines = 2
                }
                img.visibility = View.GONE
            } else {
                coverImg.visibility = View.VISIBLE
                val topicLevel = n.imageRatio
                // A missing ratio, or a ratio above 1, crops the image into the cover alone and
                // hides the second picture.
                if (topicLevel == null || topicLevel > 1.0f) {
                    img.visibility = View.GONE
                    try {
                        Glide.with(adapter.context)
                            .load(n.imageUrl)
                            .centerCrop()
                            .placeholder(R.drawable.question_n)
                            .error(R.drawable.question_n)
                            .into(coverImg)
                    } catch (t: Throwable) {
                        Unit
                    }
                } else {
                    img.visibility = View.VISIBLE
                    // Clearing the drawable keeps a recycled holder's old picture from showing
                    // until the new load finishes.
                    img.setImageDrawable(null)
                    try {
                        Glide.with(adapter.context)
                            .load(n.imageUrl)
                            .placeholder(ColorDrawable(ContextCompat.getColor(adapter.context, R.color.blue_dark)))
                            .error(ColorDrawable(ContextCompat.getColor(adapter.context, R.color.blue_dark)))
                            .apply(RequestOptions.bitmapTransform(CoverTransformation()))
                            .into(coverImg)
                    } catch (t: Throwable) {
                        Unit
                    }
                    // The cover's height is only known after layout, so sizing waits for the
                    // pre-draw pass.
                    img.doOnPreDraw {
                        // Size the picture by its width/height ratio once the cover is laid out
                        img.layoutParams = img.layoutParams.apply {
                            // The width comes from height × ratio; a height of 300 with a ratio of
                            // 0.75 gives 225. Because the ratio here is at most 1, the width never
                            // exceeds the height.
                            width = (coverImg.height * topicLevel).toInt()
                        }
                        try {
                            Glide.with(adapter.context).load(n.imageUrl).into(img)
                        } catch (t: Throwable) {
                            Unit
                        }
                    }
                }
            }
        }
    }

}
