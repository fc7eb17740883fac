/*
 * Builds and binds a dismissable row. createViewHolder inflates it into a ConstraintViewHolder,
 * and bindViewHolder attaches two ItemActionListener instances that act on the position captured
 * at bind time.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.setOnClick
import app.ui.binding.CloseItemBinding as CodecCallbacks
import app.list.ItemAdapterDelegate

/**
 * Close/dismiss item delegate.
 */
class CloseItemDelegate(val host: NewsAdapter) : ItemAdapterDelegate {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CodecCallbacks.inflate(LayoutInflater.from(context), parent, false)
        return ConstraintViewHolder(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as ConstraintViewHolder
        item as NewsItem?

        with(holder.binding) {
            // With mode 0, a tap on ivClose stores the current time and removes the row from host.
            // With mode 1, a tap on the root passes the position to host.header instead.
            ivClose.setOnClick(ItemActionListener(host, position, 0))
            root.setOnClick(ItemActionListener(host, position, 1))
        }
    }
}
