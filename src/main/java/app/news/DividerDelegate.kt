/*
 * Adapter delegate for a divider row: it inflates the divider layout and, on each bind, shows
 * exactly one of its two lines, vLine1 for a preview item and vLine for any other.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.ItemAdapterDelegate
import app.ui.binding.ItemDivNewsBinding

internal class DividerDelegate : ItemAdapterDelegate<NewsItem, CardHolder> {

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
    ) = CardHolder(ItemDivNewsBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun bindViewHolder(
        holder: CardHolder,
        position: Int,
        item: NewsItem?,
    ) {
        // A null item counts as not a preview, so the plain vLine shows and vLine1 stays gone.
        val isLastItem = item?.isPreview ?: false
        holder.binding.vLine1.visibility = if (isLastItem) View.VISIBLE else View.GONE
        holder.binding.vLine.visibility = if (isLastItem) View.GONE else View.VISIBLE
    }

}
