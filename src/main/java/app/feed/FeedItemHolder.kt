/*
 * Binds one feed page into a pull-to-refresh list, wiring refresh, scroll tracking and the
 * scroll-up button to that feed.
 */
package app.feed

import app.util.ViewUtils
import app.list.BaseBindingHolder
import app.sniff.MultiActionListener
import app.ui.binding.ListRefreshBinding

class FeedItemHolder(private val parent: PageListViewModel, binding: ListRefreshBinding) : BaseBindingHolder(binding) {
    override fun bind(o: Any?) {
        val feed = o as FeedViewModel
        // The loaded flag on the feed makes the first load, with an empty token, happen once per
        // feed even across rebinds.
        if (!feed.loaded) {
            feed.loaded = true
            feed.load("")
        }
        val listBinding = binding as ListRefreshBinding
        listBinding.swipeLayout.setOnRefreshListener(ViewHolderFactory(feed))
        val view = listBinding.recyclerList
        view.itemAnimator = null
        view.setOnScrollListener(ScrollTracker(feed))
        ViewUtils.setOnClick(listBinding.fabUp, MultiActionListener(17, parent, this))
    }
}
