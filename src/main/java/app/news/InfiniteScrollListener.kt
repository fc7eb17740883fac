/*
 * Asks the feed activity for more news when a downward scroll brings the last visible row within
 * five of the end.
 */
package app.news

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListener(private val feed: NewsPreviewBaseActivity) : RecyclerView.OnScrollListener() {
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		super.onScrolled(recyclerView, dx, dy)
		if (dy <= 0) return
		val lm = recyclerView.layoutManager as LinearLayoutManager
		val total = lm.itemCount
		val last = lm.findLastVisibleItemPosition()
		// No request is made while one is pending. For example, with 30 items, a last visible
		// position of 25 triggers a load.
		if (!feed.feedRequested && last >= total - 5) feed.loadNews(false)
	}
}
