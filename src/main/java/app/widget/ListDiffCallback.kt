/*
 * Adapts two lists for DiffUtil. Identity and content checks of non-null items go to the ItemStore
 * of the given DiffList, and nulls are handled here.
 */
package app.widget

import androidx.recyclerview.widget.DiffUtil
import app.list.ItemStore

/**
 * @property oldList 旧数据源
 * @property newList 新数据源
 */
class ListDiffCallback(private val oldList: DiffList<*>, private val newList: List<Any?>?, diffList: DiffList<*>) : DiffUtil.Callback() {

    /**
     * The cast is unchecked, so the callback receives whatever elements the lists hold.
     */
    @Suppress("UNCHECKED_CAST")
    private val callback = diffList.callback as ItemStore<Any>

    override fun getOldListSize(): Int {

        return oldList.size

    }

    override fun getNewListSize(): Int {

        // A null new list counts as empty, so DiffUtil never asks for one of its positions.
        return newList?.size ?: 0

    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val oldItem = oldList[oldItemPosition]

        val newItem = newList!![newItemPosition]

        // Two nulls count as the same item, but a null against a non-null item does not.
        if (oldItem != null && newItem != null) {

            return callback.areItemsTheSame(oldItem, newItem)

        } else if (oldItem != null || newItem != null) {

            return false

        }

        return true

    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val oldItem = oldList[oldItemPosition]

        val newItem = newList!![newItemPosition]

        // A null on either side counts as unchanged. DiffUtil only asks about pairs that
        // areItemsTheSame accepted, which are either both null or both non-null.
        if (oldItem != null && newItem != null) {

            return callback.areContentsTheSame(oldItem, newItem)

        }

        return true

    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {

        // With no payload, a changed item is rebound in full.
        return null

    }

}
