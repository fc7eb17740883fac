/*
 * Builds the ad row of the news list. Each newly created row view takes over the host adapter's
 * single ad layout, and binding does nothing. So the ad ends up in whichever row was created last.
 */
package app.news

import com.tools.web.hi.browser.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import adapter.ItemAdapterDelegate
import app.data.ListEntry
import app.wrapper.DispatchWrapper
import app.news.HeaderViewHolder as ItemClickListener

class AdDelegate(
    val host: NewsListAdapter
) : ItemAdapterDelegate<ListEntry, ItemClickListener> {

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup
    ): ItemClickListener {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_news_ad_row, parent, false
        )
        // With attachToRoot false, inflate returns the row root itself. A null result is reported
        // as a missing root view instead of surfacing as a cast failure.
        if (view == null) {
            throw NullPointerException("rootView")
        } else {
            val root = view as RelativeLayout
            val binding = DispatchWrapper(
                root,
                root
            )
            val holder = ItemClickListener(root)

            // Move the shared ad view into this row, detaching it from any previous parent.
            val adLayout = host.adLayout
            // When the host has no ad layout, the row stays empty. A view can have only one
            // parent, so an ad layout attached elsewhere is removed from that parent before it is
            // added here. If it already sits in this root, nothing changes.
            if (adLayout != null) {
                if (adLayout.parent == null) {
                    root.addView(host.adLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    if (adLayout.parent != root) {
                        (adLayout.parent as ViewGroup).removeView(adLayout)
                        root.addView(adLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                }
            }
            return holder
        }

    }

    override fun bindViewHolder(
        holder: ItemClickListener,
        position: Int,
        item: ListEntry?
    ) {
        // Static row; nothing to bind.
    }
}
