/*
 * Binds a notice card. The YouTube block's visibility follows showYoutube, and tvContent shows the
 * description. The block, the more button and a highlighted phrase in the notice text each send
 * the item's news to host.actionListener.
 */
package app.news

import com.tools.web.hi.browser.R
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.setOnClick
import app.list.ItemAdapterDelegate

/**
 * YouTube notice delegate.
 */
class YoutubeNoticeDelegate(val host: NewsAdapter) : ItemAdapterDelegate {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutYoutubeNoticeCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return YoutubeNoticeHolder(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as YoutubeNoticeHolder
        item as NewsItem?
        if (item == null) return

        with(holder.binding) {
            // Only an explicit true shows the block; false, or a null news, hides it.
            clYoutube.visibility = if (item.news?.showYoutube() ==true){
                View.VISIBLE
            } else {
                View.GONE
            }
            clYoutube.setOnClick(ItemClickListener(host, item, 0))

            tvMore.setOnClick(ItemClickListener(host, item, 1))
            tvContent.text = item.news?.description()

            // Highlight the link text inside the notice and make it clickable
            val noticeText = SpannableString(host.context().getString(R.string.btn_all))
            val clickHere = host.context().getString(R.string.lsdfs)
            // The link phrase is searched for inside the notice text. If it is absent, start is -1
            // and the notice is shown plain with no link. For example, a notice "Tap here to
            // continue" with the phrase "here" gives start 4 and end 8.
            val start = noticeText.indexOf(clickHere)
            if (start >= 0) {
                val end = start + clickHere.length

                noticeText.setSpan(
                    ForegroundColorSpan(host.context().getColor(R.color.blue2)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                noticeText.setSpan(
                    object : ClickableSpan() {
                        // The span captures item, so a tap reports the news that was bound when
                        // this span was made.
                        override fun onClick(widget: View) {
                            host.actionListener?.invoke(item.news)
                        }
                    },
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvNotice.text = noticeText
            // LinkMovementMethod is what routes taps to the ClickableSpan, and without it the
            // highlighted phrase would not respond.
            tvNotice.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
