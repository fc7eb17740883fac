package lists

import androidx.recyclerview.widget.RecyclerView
import databinding.LayoutBinding
import ui.binding.BaseBindingAdapter

/** A binding adapter whose rows a factory may build; without one each row is a BoundViewHolder. */
abstract class ListBindingAdapter : BaseBindingAdapter() {

    /** Builds the row for a binding. */
    fun interface ViewHolderFactory {
        fun createViewHolder(binding: LayoutBinding): RecyclerView.ViewHolder
    }

    @JvmField
    var holderFactory: ViewHolderFactory? = null
}
