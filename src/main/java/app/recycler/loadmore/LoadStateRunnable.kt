package app.recycler.loadmore

/**
 * Applies a footer change of [adapter] after the current RecyclerView pass: kind 0 refreshes the
 * footer row that is already shown, any other kind inserts it.
 */
class LoadStateRunnable(private val adapter: LoadMoreAdapter, private val kind: Int) : Runnable {
  override fun run() {
    val footer = adapter.itemCount - 1
    if (footer < 0) return
    if (kind == 0) {
      adapter.notifyItemChanged(footer)
    } else {
      adapter.notifyItemInserted(footer)
    }
  }
}
