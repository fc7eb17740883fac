package app.callback

import app.news.NewsListAdapter

/**
 * Told when a list adapter's rows are replaced. Kind 1 (the news list): the ad load times and the
 * queued ad positions are kept by row position, so they are dropped once the rows change.
 */
class ListCallback(private val adapter: NewsListAdapter, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            adapter.loadTimes.clear()
            adapter.pendingPositions.clear()
        }
    }
}
