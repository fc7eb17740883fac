package app.translate

import androidx.viewbinding.ViewBinding
import app.common.ItemCallback

/** Binds a chat item by observing its state event; [kind] selects the item type. */
class ItemClickBinder(binding: ViewBinding, private val kind: Int) : BindingViewHolder(binding) {

    /** The row's binding, under the name the read-aloud callbacks read it by. */
    val primary: ViewBinding get() = binding

    override fun bind(item: Any) {
        // Kind 0 expects a DefaultViewState and other kinds an AltViewState; any other item type
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val vm: DefaultViewState = item as DefaultViewState
                vm.events.observe(this, ItemCallback(20, this, vm))
            }
            else -> {
                val vm: BaseViewState = item as AltViewState
                vm.events.observe(this, ItemCallback(21, vm, this))
            }
        }
    }
}
