package ui.binding

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The source behind a bound list that the list's error row asks to load again. Sources that
 * cannot fail keep the default, which does nothing. A pull to refresh on the list loads again the
 * same way.
 */
interface DataSource : SwipeRefreshLayout.OnRefreshListener {
    /** Clears the load error by loading again. */
    fun clearError() {}

    override fun onRefresh() {
        clearError()
    }
}
