package app.recycler.loadmore

/** Told when the list scrolled near its end and the next page should load. */
fun interface LoadMoreListener {
  fun onLoadMore()
}
