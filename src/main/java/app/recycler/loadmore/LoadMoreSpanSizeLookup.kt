package app.recycler.loadmore

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Gives the load-more footer of [adapter] the whole row of the grid; data rows keep the spans the
 * [previous] lookup gave them (one each without one).
 */
class LoadMoreSpanSizeLookup(
  private val adapter: LoadMoreAdapter,
  private val layoutManager: GridLayoutManager,
  private val previous: GridLayoutManager.SpanSizeLookup?,
) : GridLayoutManager.SpanSizeLookup() {

  override fun getSpanSize(position: Int): Int {
    if (position >= adapter.dataItemCount) return layoutManager.spanCount
    return previous?.getSpanSize(position) ?: 1
  }
}
