package app.news

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapterDelegate

/** Rows of NewsAdapter's view type 15: a plain empty row with nothing to bind. */
class SimpleHolderDelegate : ItemAdapterDelegate {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(context)) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) = Unit
}
