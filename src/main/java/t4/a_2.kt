package t4

import app.core2.CallbackAdapter
import app.loadstate.Entity
import app.loadstate.LoadStateAdapter
import app.loadstate.LoadedState
import app.loadstate.LoadingState
import app.news.ActionsViewHolder

/**
 * The load-more footer of a paged list: one row that shows the load state. Its load-more button
 * asks [loadMoreCallback] for the next page. [showEnd] tells whether the row stays to say that no
 * further page exists.
 */
abstract class a_2(@JvmField val showEnd: Boolean) : LoadStateAdapter<ActionsViewHolder>() {

    @JvmField
    var loadMoreCallback: CallbackAdapter? = null

    fun updateLoadState(state: Entity) {
        loadState = state
    }

    fun loadMore() {
        loadMoreCallback?.onLoadMore()
    }

    override fun shouldDisplay(loadState: Entity): Boolean = when (loadState) {
        is LoadingState -> true
        is LoadedState -> !loadState.endReached || showEnd
        else -> false
    }
}
