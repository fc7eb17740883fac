/*
 * Rows of several kinds are made and bound by delegates registered per view type. getItemViewType
 * picks each row's type, onCreateViewHolder asks that type's delegate for a holder, and
 * onBindViewHolder passes it the row's item. The edit methods change items, then send the matching
 * notify call.
 */
package adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.ListEntry
import app.util.ItemIdProvider

/**
 * A list adapter whose rows are made by the [ItemAdapterDelegate] registered for their view type;
 * [viewTypeResolver] gives each row's type, else a [ListEntry] row its own, else 0.
 */
open class DelegatesAdapter<T>(data: ArrayList<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ArrayList<T> = data
    /**
     * Set on attach and on each holder creation; calling context() before either throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var recyclerView: RecyclerView? = null
    var viewTypeResolver: ItemIdProvider? = null

    /** Called when the last row is bound, to load more. */
    var delegate: (() -> Any)? = null
    var header: ((Any?) -> Unit)? = null
    var footer: ((Any?) -> Unit)? = null
    var clickListener: Any? = null
    var dispatcher: Any? = null

    /** Told after [submitList] replaces the rows. */
    private var dataSetChanged: (() -> Unit)? = null

    fun setOnDataSetChanged(callback: () -> Unit) {
        dataSetChanged = callback
    }

    private val delegates = HashMap<Int, ItemAdapterDelegate<Any?, RecyclerView.ViewHolder>>()

    @Suppress("UNCHECKED_CAST")
    fun registerDelegate(viewType: Int, delegate: ItemAdapterDelegate<*, *>) {
        // Registering a view type again replaces its earlier delegate; the unchecked cast means a
        // wrong item type fails only when a row is bound.
        delegates[viewType] = delegate as ItemAdapterDelegate<Any?, RecyclerView.ViewHolder>
    }

    fun context(): Context = context

    override fun getItemCount(): Int = items.size

    /**
     * With no resolver and a row that is not a ListEntry, the type is 0, which still needs a
     * delegate.
     */
    override fun getItemViewType(position: Int): Int =
        viewTypeResolver?.getItemIdAt(position, items) ?: (items[position] as? ListEntry)?.getViewType() ?: 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        context = recyclerView.context
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val delegate = delegates[viewType] ?: throw IllegalArgumentException("No delegate for view type $viewType")
        return delegate.createViewHolder(parent.context, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder whose type has no delegate stays unbound, without an error.
        delegates[holder.itemViewType]?.bindViewHolder(holder, position, items[position])
    }

    fun submitList(list: List<T>) {
        // Copying keeps later changes to the caller's list out of the adapter.
        items = ArrayList(list)
        notifyDataSetChanged()
        dataSetChanged?.invoke()
    }

    fun addItem(item: T) {
        items.add(item)
        // After the add, the new row sits at size - 1: with 3 rows, it is inserted at 3.
        notifyItemInserted(items.size - 1)
    }

    fun addAll(list: List<T>) {
        // Taken before the add: 5 rows plus 2 new ones notify positions 5 and 6.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun insertItem(position: Int, item: T) {
        // The position must be in 0..size, or add throws IndexOutOfBoundsException.
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun removeAt(position: Int) {
        // Out-of-range positions are ignored rather than thrown on.
        if (position < 0 || position >= items.size) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }
}
