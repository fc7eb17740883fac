/*
 * Follows the same binding flow as BindingListAdapter, but on BaseQuickAdapter, reading items from
 * its items list. Each bind starts the holder's lifecycle, sets the binding's item and calls
 * BindableHolder.bind. Each recycle clears state and detaches the binding.
 */
package app.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

import databinding.ViewBinding

import com.chad.library.adapter4.BaseQuickAdapter

abstract class DelegateBindingAdapter : BaseQuickAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * Only ItemContent gives its own type. Every other item, and a position past the end, yields
     * 0, because the super call's result is discarded.
     */
    final override fun getItemViewType(position: Int, list: List<Any>): Int {
        val item = items.getOrNull(position)
        return if (item is ItemContent) {
            item.getViewType()
        } else {
            super.getItemViewType(position, list)
            0
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // Throws ClassCastException for holders that are not a BindingViewHolder.
        val baseHolder = holder as BindingViewHolder
        val lifecycleRegistry = baseHolder.state.lifecycleRegistry
            ?: LifecycleRegistry(baseHolder.state)
                .also { baseHolder.state.lifecycleRegistry = it }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        baseHolder.binding.let { binding ->
            if (binding is ViewBinding) {
                binding.setLifecycleOwner(baseHolder)
                // The binding gets the list entry at position, while bind gets the item argument
                // the base adapter passed.
                binding.setVariable(1, items.getOrNull(position))
                binding.executePendingBindings()
            }
        }
        if (baseHolder is BindableHolder) {
            baseHolder.bind(item)
        }
    }

    /**
     * Uses safe casts, so a holder of another type is skipped instead of throwing.
     */
    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ApplicationState)?.clearState()
        (holder as? BindingViewHolder)?.binding.let { binding ->
            if (binding is ViewBinding) {
                binding.unbind()
                binding.setLifecycleOwner(null)
            }
        }
    }
}
