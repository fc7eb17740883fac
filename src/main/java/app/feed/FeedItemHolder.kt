package app.feed

import app.util.ViewUtils
import app.list.BaseBindingHolder
import app.sniff.MultiActionListener
import app.ui.binding.ListRefreshBinding

class FeedItemHolder(private val parent: PageListViewModel, binding: ListRefreshBinding) : BaseBindingHolder(binding) {
    override fun bind(o: Any?) {
        val v = o as FeedViewModel
        // The loaded flag keeps rebinds from loading again; the first load always uses an empty
        // token.
        if (!v.loaded) {
            v.loaded = true
            v.load("")
        }
        val u = binding as ListRefreshBinding
        u.swipeLayout.setOnRefreshListener(ViewHolderFactory(v))
        val view = u.recyclerList
        view.itemAnimator = null
        // This setter replaces the previous listener, so repeated binds do not stack trackers.
        view.setOnScrollListener(ScrollTracker(v))
        val view1 = u.fabUp
        ViewUtils.setOnClick(view1, MultiActionListener(17, parent, this))
    }
}
