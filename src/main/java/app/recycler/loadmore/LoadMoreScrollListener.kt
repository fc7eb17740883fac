/*
 * Starts paging from scroll events. On a downward scroll over a LoadMoreAdapter, it finds the last
 * visible position. When that position is within two of the end of the data rows, the state is 0
 * or 4 and auto-load is on, it sets the adapter to state 2 and then calls onLoadMore. Because
 * state 2 is set first, later scroll events find state 2 and do not call onLoadMore again until
 * something else changes the state.
 */
package app.recycler.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class LoadMoreScrollListener(private val loadMoreListener: LoadMoreListener) : RecyclerView.OnScrollListener() {
  private var lastPositions: IntArray? = null

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    // Upward scrolls, and scrolls with no vertical movement (dy <= 0), never trigger a load.
    if (dy <= 0) return

    //判断是否滑动到底部，确定加载更多条件
    val adapter = recyclerView.adapter
    if (adapter is LoadMoreAdapter) {
      val wrapperAdapter = adapter as LoadMoreAdapter
      val itemCount = wrapperAdapter.dataItemCount
      // An empty data list never triggers a load.
      if (itemCount <= 0) return

      //获取RecyclerView的LayoutManager
      val manager = recyclerView.layoutManager ?: return
      // Stays 0 if the position lookup throws or if the layout manager is neither linear nor
      // staggered.
      var lastVisibleItem = 0
      try {
        lastVisibleItem = when (val current = recyclerView.layoutManager) {
          is LinearLayoutManager -> {
            current.findLastVisibleItemPosition()
          }
          is StaggeredGridLayoutManager -> {
            val columnCount = current.spanCount
            if (columnCount != 0) {
              if (lastPositions == null) {
                // The array is sized once, from the span count at the first scroll, and then
                // reused.
                lastPositions = IntArray(columnCount)
              }
              val lastPositions = current.findLastVisibleItemPositions(lastPositions)
              // Sorting puts the largest last-visible position across columns at the end. Example:
              // columns reporting [9, 7] give 9.
              lastPositions.sort()
              val index = lastPositions.size - 1
              lastPositions[index]
            } else {
              0
            }
          }
          else -> {
            0
          }
        }
      } catch (exception: Exception) {
        exception.printStackTrace()
      }

      // 如果还有可见的item 就不加载更多
      val visibleItemCount = manager.childCount
      // Example: 5 attached children with last visible position 4 returns here; loading is
      // considered only once the last visible position reaches the child count.
      if (visibleItemCount > lastVisibleItem) return
      // 自动加载更多
      if (lastVisibleItem >= wrapperAdapter.dataItemCount - 2) {
        val state = wrapperAdapter.loadMoreState
        if ((state == 0 || state == 4)
            && wrapperAdapter.isAutoLoad
            && state != 2
        ) {
          wrapperAdapter.setLoadState(2)
          loadMoreListener.onLoadMore()
        }
      }
    }
  }
}
