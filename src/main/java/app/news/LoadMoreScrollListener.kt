/*
 * Asks the host fragment for more items while scrolling down near the end of the list, unless a
 * request is already running.
 */
package app.news

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表滚动到底部时检测事件
 *
 */
class LoadMoreScrollListener(private val host: NewsCategoryFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only downward scrolls can trigger loading.
        if (dy <= 0) return
        val manager = recyclerView.layoutManager as LinearLayoutManager
        // itemCount is the whole list size. With 40 items, the last visible position 35 reaches 40
        // - 5 and triggers a request.
        val pageSize = manager.itemCount
        val lastVisiblePosition = manager.findLastVisibleItemPosition()
        // 未在请求中, 且距列表末尾不足 5 条时, 加载下一页
        if (!host.refreshRequested && lastVisiblePosition >= (pageSize - 5)) {
            host.requestRefresh()
        }
    }

}
