package app.listener

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.movies.MovieListViewModel
import home.feed.MovieListFragment

/**
 * The pull-to-refresh of a list screen, by [kind] (20: the movie tab, whose list loads again from
 * its first page; the list shows its own loading state, so the spinner stops at once).
 */
class OnListenerBridge(private val target: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val fragment = target as MovieListFragment
        MovieListViewModel.reload(fragment.viewModel)
        fragment.binding.mRefreshLayout.isRefreshing = false
    }
}
