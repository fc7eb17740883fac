/*
 * On each onScrolled call, copies the first and last visible positions of a LinearLayoutManager
 * into the tracker and sends the inclusive range between them to the tracker's callback.
 */
package app.news

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VisibleRangeScrollListener(private val tracker: ScrollTracker) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            tracker.apply {
                lastOffset = layoutManager.findFirstVisibleItemPosition()
                threshold = layoutManager.findLastVisibleItemPosition()
            }
        }

        // Example: positions 3 to 6 give [3, 4, 5, 6].
        val range = (tracker.lastOffset..tracker.threshold).toList()
        tracker.callback.onListReady(range)
    }
}
