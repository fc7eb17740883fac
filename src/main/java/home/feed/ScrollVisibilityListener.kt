/*
 * Toggles MovieListFragment's header and back-to-top button from the list's vertical scroll
 * offset.
 */
package home.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollVisibilityListener(private val fragment: MovieListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val offset = recyclerView.computeVerticalScrollOffset()
        // The two thresholds differ, so between 30 and 100 px the header keeps its current state
        // and doesn't flicker.
        if (offset > 100 && fragment.headerExpanded) {
            MovieListFragment.animateVisibility(fragment, false)
            MovieListFragment.animateHeaderPadding(fragment, 20.0f)
            fragment.headerExpanded = false
        } else if (offset < 30 && !fragment.headerExpanded) {
            MovieListFragment.animateVisibility(fragment, true)
            MovieListFragment.animateHeaderPadding(fragment, 24.0f)
            fragment.headerExpanded = true
        }
        // The button appears once the list has scrolled past its own height; an offset exactly
        // equal to that height leaves it unchanged.
        val thresholdPx = fragment.binding.mRecyclerView.height
        if (offset > thresholdPx && !fragment.fabVisible) {
            fragment.binding.btnBackTop.visibility = View.VISIBLE
            fragment.fabVisible = true
        } else if (offset < thresholdPx && fragment.fabVisible) {
            fragment.binding.btnBackTop.visibility = View.GONE
            fragment.fabVisible = false
        }
    }
}
