/*
 * Builds, by id, either a history item binding or the news list adapter for a
 * NewsCategoryFragment.
 */
package app.news

import android.view.LayoutInflater
import app.data.VisibleRangeCallback
import app.dispatch3.Dispatcher
import app.ui.binding.HistoryItemBinding

class HistoryListFactory(private val outer: NewsCategoryFragment, private val id: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        when (id) {
            0 -> {
                return HistoryItemBinding.inflate(LayoutInflater.from(outer.context))
            }

            else -> {
                // The adapter starts empty, uses the footer root as its ad layout, and gets a
                // click Dispatcher bound to the fragment.
                val adapter = NewsListAdapter(outer.requireActivity(), ArrayList<Any?>())
                adapter.adLayout = outer.footerBinding.root
                val recyclerView = outer.binding!!.recyclerView
                val callback = HistoryClickHandler(outer, 4)
                // Visible-range updates from this listener reach HistoryClickHandler case 4, which
                // moves scrollOffset, inserts ads and toggles the up button.
                val tracker = ScrollTracker(VisibleRangeCallback(19, callback, adapter, recyclerView))
                recyclerView.addOnScrollListener(VisibleRangeScrollListener(tracker))
                adapter.clickListener = Dispatcher(3, adapter, outer)
                return adapter
            }
        }
    }
}
