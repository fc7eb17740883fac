package app.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the items of a list for DiffUtil: an [ItemIdentity] decides itself, any other item is
 * compared with equals.
 */
open class ItemStore<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return if (oldItem is ItemIdentity) oldItem.isSameItem(newItem) else oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return if (oldItem is ItemIdentity) oldItem.isSameContent(newItem) else oldItem == newItem
    }
}
