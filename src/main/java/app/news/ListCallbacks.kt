/*
 * Serves the history screen as a single callback type in which kind picks the action: back
 * navigation, scrolling to the top, submitting news, swapping the list's adapter, or updating the
 * load-more footer. Each branch returns Unit. The branches that read the screen's binding need it
 * to be set first, or the !! throws.
 */
package app.news

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ConcatWrapper
import app.data.DetailModel
import app.ui.binding.HistoryBinding as ActivityHistoryViewMoreBinding
import app.loadstate.LoadedState as LoadStateItem

class ListCallbacks(val owner: HistoryViewMoreActivity, val kind: Int) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        return when (this.kind) {
            0 -> {
                val view = o as View
                this.owner.onBackPressed()
                Unit
            }

            1 -> {
                val view = o as View
                val binding = this.owner.binding!!
                val recyclerView = (binding as ActivityHistoryViewMoreBinding).recyclerView
                val layoutManager = recyclerView.layoutManager
                val firstVisibleItemPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Near the top, a smooth scroll is short. From farther down, the list first jumps
                // to position 3 so the smooth scroll covers at most three rows. Example: with
                // first visible position 40, it jumps to 3 and then glides to 0.
                if (firstVisibleItemPosition < 3) {
                    recyclerView.smoothScrollToPosition(0)
                } else {
                    recyclerView.scrollToPosition(3)
                    recyclerView.smoothScrollToPosition(0)
                }
                Unit
            }

            2 -> run {
                // A null list is ignored rather than clearing the adapter.
                val list = o as List<DetailModel>? ?: return@run Unit
                val adapter = this.owner.lazyFirst.value
                (adapter as NewsViewHolderFactory).submitList(list)
                Unit
            }

            3 -> {
                val shouldUseDefaultAdapter = o as Boolean
                val binding = this.owner.binding!!
                val recyclerView = (binding as ActivityHistoryViewMoreBinding).recyclerView
                // true shows the default adapter. false shows the ConcatWrapper's inner
                // ConcatAdapter, which joins the news cards with the load-more footer.
                if (shouldUseDefaultAdapter) {
                    val defaultAdapter = this.owner.lazyDefault.value
                    recyclerView.setAdapter(defaultAdapter as RecyclerView.Adapter<*>)
                } else {
                    val adapter = (this.owner.adapterLazy.value as ConcatWrapper).concatAdapter
                    recyclerView.setAdapter(adapter)
                }
                Unit
            }

            else -> {
                // Any other kind takes a Boolean, and the footer receives a LoadedState built from
                // its inverse, so true passes false. A null value leaves the footer unchanged.
                val boolean = o as Boolean?
                if (boolean != null) {
                    val adapter = this.owner.adapterLazy.value
                    (adapter as ConcatWrapper).trailingAdapter.updateLoadState(LoadStateItem(!boolean))
                }
                Unit
            }

        }
    }
}
