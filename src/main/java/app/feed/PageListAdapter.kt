package app.feed

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.list.BindableHolder
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import ui.binding.DataSource

/**
 * The adapter of the home feed's pager: each page gets the holder that [viewModel]'s
 * viewHolderFactory makes for its binding, and a holder that shows its page itself
 * ([BindableHolder], as [FeedItemHolder] does to start the page's first load) is handed the page
 * once the layout's variables are bound; a recycled one lets go of it. The page binding reads it
 * as the pager's data source (onShowCallback).
 */
class PageListAdapter(private val viewModel: PageListViewModel) : BindingRecyclerViewAdapter<Any>(), DataSource {

    override fun onCreateViewHolder(binding: ViewDataBinding): RecyclerView.ViewHolder =
        viewModel.viewHolderFactory.createViewHolder(binding)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (holder is BindableHolder) holder.bind(getAdapterItem(position))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is BindableHolder) holder.onRecycled()
    }
}
