package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapterDelegate
import app.ui.binding.CloseItemBinding
import app.util.setOnClick

/**
 * The news list row of view type 14: its close button stores the time under the type-14 key (read
 * by HomeActionHandler) and removes the row; a tap elsewhere forwards the position to header.
 */
class PromoAdapterDelegate(val host: NewsAdapter) : ItemAdapterDelegate {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder =
        SectionHolder(CloseItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as SectionHolder
        holder.binding.ivClose.setOnClick(ItemActionListener(host, position, 2))
        holder.binding.root.setOnClick(ItemActionListener(host, position, 1))
    }
}
