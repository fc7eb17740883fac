/*
 * Creates a text-only header row whose view holder wraps the inflated TextView. Binding sets
 * nothing, so the text comes from the layout alone.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import adapter.ItemAdapterDelegate
import app.data.ListEntry
import app.ui.binding.TextRowBinding as BannerAdListener2

class HeaderDelegate : ItemAdapterDelegate<ListEntry, ResultActionRunnable> {

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup
    ): ResultActionRunnable {
        // The root is cast to TextView, so creation throws if the layout's root is any other view
        // type.
        val binding = BannerAdListener2.inflate(LayoutInflater.from(context), parent)
        return ResultActionRunnable(binding.root as TextView)
    }

    override fun bindViewHolder(
        viewHolder: ResultActionRunnable,
        position: Int,
        item: ListEntry?
    ) {
        // Static row; nothing to bind.
    }
}
