package app.data

import androidx.recyclerview.widget.RecyclerView
import app.news.ListCallback
import app.news.NewsAdapter
import app.news.NewsListAdapter

/**
 * Told the positions a news list shows after each scroll: each shown row gets the chance to load
 * its ad or video ([adapter]'s per-row load), then [handler] gets the whole list of positions.
 */
class VisibleRangeCallback(
    @JvmField val kind: Int,
    private val handler: (Any?) -> Any?,
    private val adapter: RecyclerView.Adapter<*>,
    private val recyclerView: RecyclerView
) : ListCallback {

    constructor(handler: (Any?) -> Any?, adapter: RecyclerView.Adapter<*>, recyclerView: RecyclerView) :
        this(0, handler, adapter, recyclerView)

    override fun onListReady(list: List<*>) {
        for (position in list) {
            val index = (position as Number).toInt()
            when (adapter) {
                is NewsListAdapter -> adapter.loadAdAt(index, recyclerView)
                is NewsAdapter -> adapter.playVideoAt(index, recyclerView)
            }
        }
        handler.invoke(list)
    }
}
