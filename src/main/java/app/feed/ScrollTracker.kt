/*
 * Reports the visible item range to the feed on vertical scrolls.
 */
package app.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollTracker(private val feed: FeedViewModel) : RecyclerView.OnScrollListener() {
    var firstVisible = 0
    var lastVisible = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Scroll events without vertical movement are ignored.
        if (dy != 0) {
            val layoutManager = recyclerView.layoutManager
            val manager = layoutManager as? LinearLayoutManager
            // With a non-linear layout manager the previous range, 0..0 at first, is reported
            // again.
            if (manager != null) {
                firstVisible = manager.findFirstVisibleItemPosition()
                lastVisible = manager.findLastVisibleItemPosition()
            }
            feed.updateVisibleRange(firstVisible, lastVisible)
        }
    }
}
