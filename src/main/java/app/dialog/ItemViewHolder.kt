/*
 * Row holder for ItemAdapter that keeps the row's ItemBinding and, on creation, sets a
 * DispatchingCallback built from itself, the adapter and its owner as the root's click handler.
 */
package app.dialog

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.DispatchingCallback
import app.holder.ItemBinding
import app.util.setSafeClick

class ItemViewHolder(
    adapter: ItemAdapter,
    val binding: ItemBinding
) : RecyclerView.ViewHolder(
    binding.root as ConstraintLayout
) {
    init {
        val root = binding.root as ConstraintLayout
        val owner = adapter.owner
        val listener = DispatchingCallback(6, this, adapter, owner)
        root.setSafeClick(listener)
    }
}
