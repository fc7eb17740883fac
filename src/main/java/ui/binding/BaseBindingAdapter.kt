/*
 * Base RecyclerView adapter that binds list items through data-binding layouts chosen per item by
 * an ItemBinding. getItemViewType asks itemBinding for each item's layout resource,
 * onCreateViewHolder inflates that resource as the view type, and onBindViewHolder passes the
 * binding and item to the subclass's bindItem. When items is an ObservableItemList, an
 * ItemListCallback is registered only while the adapter is attached to a RecyclerView, and
 * setItems moves it when the list is replaced. Payloads made up only of UNCHANGED_MARKER skip the
 * full rebind and just run pending bindings.
 */
package ui.binding

import databinding.BindingInflater

import me.tatarka.bindingcollectionadapter2.ItemBinding
import databinding.ItemListCallback
import databinding.LayoutBinding
import databinding.ObservableItemList
import databinding.RebindCallbackRegistry

import holders.BoundViewHolder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBinderMapperImpl
import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

import app.ui.binding.SimpleItemBinding

import lists.ListBindingAdapter
import lists.SimpleViewHolder

/**
 * Subclasses must also be ListBindingAdapter, because onCreateViewHolder casts this to that type.
 */
abstract class BaseBindingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set on attach and cleared on detach; its being non-null decides whether setItems moves list
     * listeners.
     */
    @JvmField
    var recyclerView: RecyclerView? = null
    /**
     * Listener registered on an ObservableItemList, kept so the same instance can be removed on
     * detach or when the list is replaced.
     */
    @JvmField
    var listListener: ItemListCallback? = null
    @JvmField
    var items: List<@JvmSuppressWildcards Any?>? = null

    /** Binds [item] to the given binding. */
    abstract fun bindItem(binding: LayoutBinding?, item: Any?)

    /** Chooses the layout and the binding variable for each item */
    @JvmField
    var itemBinding: ItemBinding<Any?>? = null

    /**
     * Created from the first parent's context and reused for every later holder.
     */
    @JvmField
    var inflater: LayoutInflater? = null

    /**
     * The listener is registered only while recyclerView is still null, so a second attach without
     * a detach does not add a duplicate.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (this.recyclerView == null && items is ObservableItemList) {
            listListener = ItemListCallback(this, items as ObservableItemList?).also { (items as ObservableItemList).addListener(it) }
        }
        this.recyclerView = recyclerView
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (this.recyclerView != null && items is ObservableItemList) {
            (items as ObservableItemList).removeListener(listListener)
            listListener = null
        }
        this.recyclerView = null
    }

    /**
     * viewType is the layout resource returned by getItemViewType, inflated here into a binding.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val binding: LayoutBinding = BindingInflater.inflate(
            inflater!!, viewType, parent, false
        )
        val adapter = this as ListBindingAdapter
        val gVar: RecyclerView.ViewHolder
        // A SimpleItemBinding gets a plain SimpleViewHolder; any other binding uses the holder
        // factory if there is one, else BoundViewHolder.
        gVar = if (binding is SimpleItemBinding) {
            val binding4: SimpleItemBinding = binding
            SimpleViewHolder(binding4.root)
        } else {
            adapter.holderFactory?.createViewHolder(binding) ?: BoundViewHolder(binding)
        }
        // A RebindCallback tied to this holder is added to the binding's registry, which is
        // created on first use.
        val callback = RebindCallback(this, gVar)
        if (binding.rebindCallbacks == null) {
            binding.rebindCallbacks = RebindCallbackRegistry(LayoutBinding.REBIND_NOTIFIER)
        }
        binding.rebindCallbacks!!.add(callback)
        return gVar
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, Collections.emptyList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val mapper: DataBinderMapperImpl = BindingInflater.mapper
        val binding: LayoutBinding? = LayoutBinding.getBinding(holder.itemView)
        if (!payloads.isEmpty()) {
            // A full rebind is needed as soon as one payload is not the invalidation marker
            var rebound = false
            for (i in payloads.indices) {
                // Compared by identity, so only the exact UNCHANGED_MARKER instance counts as an
                // invalidation marker.
                if (payloads[i] !== UNCHANGED_MARKER) {
                    rebound = true
                    break
                }
            }
            // Only invalidation markers: just run the pending bindings
            if (!rebound) {
                binding!!.runPendingBindings()
                return
            }
        }
        // Full rebind: the item is looked up by position and passed with the binding to bindItem.
        val item = items!![position]
        val variableId: Int = itemBinding!!.variableId()
        bindItem(binding, item)
    }

    /**
     * Calls onItemBind for the item, checks that variableId and layoutRes were set, and returns
     * the layout resource as the view type, so items with the same layout share holders.
     */
    override fun getItemViewType(position: Int): Int {
        val binding = itemBinding!!
        val item = items!![position]
        binding.onItemBind(position, item)
        if (binding.variableId() == -1) {
            throw IllegalStateException("variableId not set in onItemBind()")
        }
        if (binding.layoutRes() == 0) {
            throw IllegalStateException("layoutRes not set in onItemBind()")
        }
        return itemBinding!!.layoutRes()
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    /**
     * Sets the items to this adapter.
     * @param items The items to be bound by this adapter
     */
    fun setItems(items: List<@JvmSuppressWildcards Any?>?) {
        // The same list instance is ignored: listeners stay as they are and no change is notified.
        if (this.items === items) {
            return
        }
        // Listeners are moved only while attached; when detached, onAttachedToRecyclerView
        // registers them later.
        if (recyclerView != null) {
            if (this.items is ObservableItemList) {
                (this.items as ObservableItemList?)!!.removeListener(listListener)
                listListener = null
            }
            if (items is ObservableItemList) {
                listListener = ItemListCallback(this, items as ObservableItemList?).also {
                    items!!.addListener(it)
                }
            }
        }
        this.items = items
        // Full refresh, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Sentinel payload: notifying with it makes a bind only run pending bindings instead of
         * rebinding the item.
         */
        @JvmField
        val UNCHANGED_MARKER = Any()
    }
}
