/*
 * Inflates a text row and wraps its TextView root in a HeaderViewHolder for the adapter.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextRowBinding as BannerAdListener2
import app.list.ItemAdapterDelegate

class TextItemDelegate : ItemAdapterDelegate {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = BannerAdListener2.inflate(
            LayoutInflater.from(context), parent)
        // The BannerAdListener2 root must be a TextView; any other view type makes this cast
        // throw.
        val textView = binding.root as TextView
        return HeaderViewHolder(textView)
    }

    /**
     * The holder must be a HeaderViewHolder and the item a NewsItem, or the casts throw.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, itemz: Any) {
        val viewHolder = holder as HeaderViewHolder
        val item = itemz as NewsItem
    }
}
