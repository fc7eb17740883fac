/*
 * Base ListAdapter that binds every row through a BindingViewHolder. It starts the holder's
 * lifecycle, hands the item to the binding and then to BindableHolder.bind. On recycle it clears
 * the holder's state and detaches the binding. These hooks are final; subclasses create the
 * holders.
 */
package app.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.data.ListEntry

import databinding.ViewBinding

abstract class BindingListAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(ItemStore()) {

    /**
     * ItemContent and ListEntry items give their own view type; any other item gets the default,
     * 0.
     */
    final override fun getItemViewType(position: Int): Int {
        val item = super.getItem(position)
        return when (item) {
            is ItemContent -> item.getViewType()
            is ListEntry -> item.getViewType()
            else -> super.getItemViewType(position)
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder must be a BindingViewHolder; any other type throws ClassCastException, here
        // and on recycle.
        val baseHolder = holder as BindingViewHolder
        // The registry is created lazily in the holder's state. It is moved to STARTED before the
        // binding takes the holder as its lifecycle owner.
        val lifecycleRegistry = baseHolder.state.lifecycleRegistry
            ?: LifecycleRegistry(baseHolder.state)
                .also { baseHolder.state.lifecycleRegistry = it }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        baseHolder.binding.let { binding ->
            if (binding is ViewBinding) {
                binding.setLifecycleOwner(baseHolder)
                binding.setVariable(1, super.getItem(position))
                // Applies the new item at once, before bind runs.
                binding.executePendingBindings()
            }
        }
        if (baseHolder is BindableHolder) {
            baseHolder.bind(super.getItem(position))
        }
    }

    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val baseHolder = holder as BindingViewHolder
        baseHolder.clearState()
        baseHolder.binding.let { binding ->
            if (binding is ViewBinding) {
                binding.unbind()
                binding.setLifecycleOwner(null)
            }
        }
    }
}
