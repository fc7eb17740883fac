/*
 * Computes grid span sizes for a QuickGridLayoutManager, reading its private adapter field by
 * reflection. Adapters of FullSpanAdapterType take the whole row. So do BaseQuickAdapter view
 * types that the adapter reports as full span. Every other position gets the delegate's span, or 1
 * when no delegate is set. For a ConcatAdapter, each global position is first resolved to its
 * wrapped adapter and local position, and the same rules are applied there.
 */
package app.recycler.span

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager

class QuickSpanSizeLookup(private val layoutManager: QuickGridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

  var delegate: GridLayoutManager.SpanSizeLookup? = null

  /**
   * Looked up once per instance; getDeclaredField throws NoSuchFieldException at construction if
   * the field does not exist.
   */
  private val adapterField = QuickGridLayoutManager::class.java.getDeclaredField("adapter").apply { isAccessible = true }

  /** The layout manager's adapter, which QuickGridLayoutManager keeps in a private field. */
  private fun attachedAdapter(): RecyclerView.Adapter<*>? =
    adapterField.get(layoutManager) as RecyclerView.Adapter<*>?

  override fun getSpanSize(position: Int): Int {
    // With no adapter attached, each position spans one column.
    val adapter = attachedAdapter() ?: return 1

    if (adapter is ConcatAdapter) {
      // Example: if the first wrapped adapter holds 2 items, global position 3 maps to local
      // position 1 in the second adapter.
      val pair = adapter.getWrappedAdapterAndPosition(position)
      val wrappedAdapter = pair.first
      return when {
        wrappedAdapter is FullSpanAdapterType -> layoutManager.spanCount
        wrappedAdapter is BaseQuickAdapter<*, *> -> {
          val viewType = wrappedAdapter.getItemViewType(pair.second)
          // The delegate receives the global position, while the adapter's view type is looked up
          // with the local position.
          if (wrappedAdapter.isFullSpanItem(viewType)) layoutManager.spanCount else (delegate?.getSpanSize(position) ?: 1)
        }
        else -> delegate?.getSpanSize(position) ?: 1
      }
    } else {
      return when {
        adapter is FullSpanAdapterType -> layoutManager.spanCount
        adapter is BaseQuickAdapter<*, *> -> {
          val viewType = adapter.getItemViewType(position)
          if (adapter.isFullSpanItem(viewType)) layoutManager.spanCount else (delegate?.getSpanSize(position) ?: 1)
        }
        else -> delegate?.getSpanSize(position) ?: 1
      }
    }
  }
}
