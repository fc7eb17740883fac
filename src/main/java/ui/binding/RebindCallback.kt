package ui.binding

import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Routes a row's rebinding through its adapter: a pending rebind is canceled and the row is
 * notified as changed (with the marker that only runs the pending bindings). While the
 * RecyclerView computes a layout, when no change may be notified, the rebind runs at once.
 */
class RebindCallback(
    private val adapter: BaseBindingAdapter,
    private val holder: RecyclerView.ViewHolder
) : OnRebindCallback<ViewDataBinding>() {

    override fun onPreBind(binding: ViewDataBinding): Boolean {
        val recyclerView = adapter.recyclerView
        return recyclerView != null && recyclerView.isComputingLayout
    }

    override fun onCanceled(binding: ViewDataBinding) {
        val recyclerView = adapter.recyclerView
        if (recyclerView == null || recyclerView.isComputingLayout) {
            return
        }
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position, BaseBindingAdapter.UNCHANGED_MARKER)
        }
    }
}
