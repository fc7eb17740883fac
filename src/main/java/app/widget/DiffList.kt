package app.widget

import androidx.databinding.ListChangeRegistry
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.list.ItemStore

/**
 * A list that notifies listeners of changes to its items. Listeners are notified about:
 *  * When it has new items
 *  * When it has removed items
 *  * When it has updated items
 *
 * This is mainly for use in databinding.
 */
@Suppress("unused")
class DiffList<T : Any>(val callback: ItemStore<T>) : ArrayList<Any?>(), ObservableList<Any?>, databinding.ObservableItemList {

    // Forwards the results of a diff to the registered listeners.
    private val updateCallback = object : ListUpdateCallback {

        // Forwards only while the diff is dispatched; by then the list already holds the new
        // content.
        override fun onInserted(position: Int, count: Int) {
            notifier.notifyInserted(this@DiffList, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifier.notifyRemoved(this@DiffList, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            // DiffUtil reports every move as a single item, hence the count of 1.
            notifier.notifyMoved(this@DiffList, fromPosition, toPosition, 1)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            // The payload is dropped; ListDiffCallback never produces one anyway.
            notifier.notifyChanged(this@DiffList, position, count)
        }
    }
    /**
     * When false, every overridden mutator below stays silent. setItems uses this while it swaps
     * content.
     */
    private var notificationsEnabled = true

    companion object {

        const val DEFAULT_VERSION = 0

        /** [DEFAULT_VERSION] under the name the files tab's list jobs read. */
        const val defaultFlags = DEFAULT_VERSION
    }

    /**
     * Whether to detect moves between items or not.
     *
     * If true, we have a small performance loss to look for moved items from the inserted / removed items,
     * If false, moves may be reported as additions / removals which might cause trouble but also may cause better
     * performance.
     *
     * Default value is set to true.
     */
    private val detectMoves = true

    /**
     * The internal list of listeners.
     */
    @Transient
    private val notifier = ListChangeRegistry()

    /**
     * Updates the content: appends the items when [fresh] is true, otherwise replaces the content
     * and dispatches the computed difference.
     *
     * @param newData 列表内容
     */
    fun setItems(newData: List<Any?>, fresh: Boolean) {

        // Appends without clearing and sends one inserted event for the appended range.
        if (fresh) {

            addAll(newData)

        } else {

            // The diff runs against the current content before it is replaced, so this list serves
            // as the old side.
            val diff = ListDiffCallback(this, newData, this)
            val result = DiffUtil.calculateDiff(diff, detectMoves)
            // Silences clear and addAll so listeners get only the diff's fine-grained events, not
            // a full remove and insert.
            notificationsEnabled = false
            clear()
            addAll(newData)
            notificationsEnabled = true
            // Dispatched after the swap, so listeners reading positions already see the new items.
            result.dispatchUpdatesTo(updateCallback)

        }

    }

    override fun addOnListChangedCallback(listener: ObservableList.OnListChangedCallback<out ObservableList<Any?>>?) {

        notifier.add(listener)

    }

    override fun removeOnListChangedCallback(listener: ObservableList.OnListChangedCallback<out ObservableList<Any?>>?) {

        notifier.remove(listener)

    }

    /**
     * Notifies the load of new items from start position to (start position + count) index.
     *
     * @param positionStart the start position
     * @param count         the number of newly loaded items
     */
    fun notifyInserted(positionStart: Int, count: Int) {

        if (notificationsEnabled) {

            notifier.notifyInserted(this, positionStart, count)

        }

    }

    override fun add(element: Any?): Boolean {

        super.add(element)

        // super.add appends, so the new item sits at size - 1.
        notifyInserted(size - 1, 1)

        return true

    }

    override fun addAll(elements: Collection<Any?>): Boolean {

        // The insert position is read before super.addAll grows the list. For example, size 3 plus
        // 2 items gives notifyInserted(3, 2).
        val insertAt = size

        val added = super.addAll(elements)

        // An empty collection returns false and sends no event.
        if (added && notificationsEnabled) {

            notifyInserted(insertAt, size - insertAt)

        }

        return added

    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {

        val added = super.addAll(index, elements)

        if (added && notificationsEnabled) {

            notifyInserted(index, elements.size)

        }

        return added

    }

    override fun add(index: Int, element: Any?) {

        super.add(index, element)

        notifyInserted(index, 1)

    }

    override fun remove(element: Any?): Boolean {

        // Removes only the first equal element and notifies through removeAt.
        val index = indexOf(element)

        return if (index >= 0) {

            removeAt(index)

            true

        } else {

            false

        }

    }

    override fun removeRange(fromIndex: Int, toIndex: Int) {

        super.removeRange(fromIndex, toIndex)

        if (notificationsEnabled) {

            // For example, removeRange(2, 5) reports 3 items removed at position 2.
            notifier.notifyRemoved(this, fromIndex, toIndex - fromIndex)

        }

    }

    override fun removeAt(index: Int): Any? {

        val element = super.removeAt(index)

        if (notificationsEnabled) {

            notifier.notifyRemoved(this, index, 1)

        }

        return element

    }

    override fun clear() {

        val oldSize = size

        super.clear()

        // Clearing an already empty list sends nothing.
        if (oldSize != 0 && notificationsEnabled) {

            notifier.notifyRemoved(this, 0, oldSize)

        }

    }

    override fun set(index: Int, element: Any?): Any? {

        val oldElement = super.set(index, element)

        if (notificationsEnabled) {

            notifier.notifyChanged(this, index, 1)

        }

        return oldElement

    }

}
