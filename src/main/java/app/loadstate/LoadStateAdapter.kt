/*
 * Footer adapter that shows at most one row for the paging state. Subclasses decide through
 * shouldDisplay which states show the row, and the loadState setter turns each change into an
 * insert, remove or change at position 0. onCreateViewHolder builds an ActionsViewHolder whose
 * retry and load-more buttons call back through ClickListener, and onBindViewHolder toggles its
 * four views by state. The RecyclerView reference is held only between attach and detach.
 */
package app.loadstate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterContract
import app.news.ActionsViewHolder
import app.news.ClickListener
import app.news.BackCallback
import app.util.Utils

abstract class LoadStateAdapter<VH : androidx.recyclerview.widget.RecyclerView.ViewHolder> : androidx.recyclerview.widget.RecyclerView.Adapter<VH>(), AdapterContract {
    /**
     * Starts as AdPriceResolver; the setter compares with !=, so assigning an equal state sends no
     * notification.
     */
    var loadState: Entity = AdPriceResolver
        set(loadState) {
            if (field != loadState) {
                val wasShown = shouldDisplay(field)
                val shouldShow = shouldDisplay(loadState)
                // The row count moves between 0 and 1: shown to hidden removes row 0, hidden to
                // shown inserts it, shown to shown rebinds it, and hidden to hidden does nothing.
                if (wasShown && !shouldShow) {
                    notifyItemRemoved(0)
                } else if (shouldShow && !wasShown) {
                    notifyItemInserted(0)
                } else if (wasShown && shouldShow) {
                    notifyItemChanged(0)
                }

                // The new state is stored before the listener check, so it stays set even when the
                // check below throws.
                field = loadState;
                // Fails if any listener was registered.
                with(listeners.iterator()) {
                    if (hasNext()) {
                        throw Utils.castError(this);
                    }
                }
            }
        }
    var recyclerView: RecyclerView? = null
    val listeners = ArrayList<Any>(0)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the same fixed view type for every position, because the adapter only ever has
        // one kind of row.
        return 2131558825
    }

    /**
     * This only works when the adapter is a BackCallback (the news list's footer) and VH is an ActionsViewHolder.
     * Any other subclass throws ClassCastException here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val adapter = this as BackCallback
        val holder = ActionsViewHolder(parent)
        // Retry gets index 0 and load-more gets index 1, each with this adapter, so a single
        // ClickListener class serves both buttons.
        holder.retryView.setOnClickListener(ClickListener(adapter, 0))
        holder.loadMoreView.setOnClickListener(ClickListener(adapter, 1))
        @Suppress("UNCHECKED_CAST")
        return holder as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val loadState = this.loadState
        val viewHolder = holder as ActionsViewHolder
        // Each state shows exactly one view, except AdPriceResolver, which hides all four; any
        // other Entity throws.
        when (loadState) {
            is LoadedState -> {
                // When endReached is true, the no-more label replaces the load-more button.
                if (loadState.endReached) {
                    viewHolder.loadMoreView.visibility = View.GONE
                    viewHolder.loadingView.visibility = View.GONE
                    viewHolder.retryView.visibility = View.GONE
                    viewHolder.noMoreView.visibility = View.VISIBLE
                } else {
                    viewHolder.loadMoreView.visibility = View.VISIBLE
                    viewHolder.loadingView.visibility = View.GONE
                    viewHolder.retryView.visibility = View.GONE
                    viewHolder.noMoreView.visibility = View.GONE
                }
            }
            is LoadingState -> {
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.loadingView.visibility = View.VISIBLE
                viewHolder.retryView.visibility = View.GONE
                viewHolder.noMoreView.visibility = View.GONE
            }
            is AdPriceResolver -> {
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.loadingView.visibility = View.GONE
                viewHolder.retryView.visibility = View.GONE
                viewHolder.noMoreView.visibility = View.GONE
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored; the base implementation falls back to the two-argument bind, so
        // every update is a full rebind.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int {
        // Gives either 0 or 1 rows, which is why the setter only ever notifies position 0.
        return if (shouldDisplay(this.loadState)) {
            1
        } else {
            0
        }
    }

    /**
     * Must return the same answer for a given state each time, or the setter's insert and remove
     * notifications will not match getItemCount.
     */
    abstract fun shouldDisplay(loadState: Entity): Boolean
}
