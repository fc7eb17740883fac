package t4

import app.core2.CallbackAdapter
import app.loadstate.Entity
import app.loadstate.LoadStateAdapter
import app.loadstate.LoadedState
import app.loadstate.LoadingState
import app.news.ActionsViewHolder

/**
 * The footer of a paged list (app code under a shrunk name): it shows while a page loads and,
 * when nothing loads, offers the next page; the end of the list shows only with [isLoadEndDisplay].
 * [x] is told when the footer asks for the next page.
 */
abstract class a_2(@JvmField val isLoadEndDisplay: Boolean) : LoadStateAdapter<ActionsViewHolder>() {

    @JvmField
    var x: CallbackAdapter? = null

    /** Sets the state the footer shows. */
    fun b(state: Entity) {
        loadState = state
    }

    /** [b] and [x] under the names the news list's Kotlin callers use. */
    fun updateLoadState(state: Entity) = b(state)

    var loadMoreCallback: CallbackAdapter?
        get() = x
        set(value) { x = value }

    /** Asks for the next page, once: the footer shows loading until a new state is set. */
    fun c() {
        if (loadState is LoadingState) return
        loadState = LoadingState
        x?.onLoadMore()
    }

    override fun shouldDisplay(loadState: Entity): Boolean =
        loadState is LoadingState || (loadState is LoadedState && (!loadState.endReached || isLoadEndDisplay))
}
