package app.translate

import androidx.databinding.ViewDataBinding
import app.ui.binding.IconItemBinding
import app.ui.binding.ImageTextBinding

/**
 * A row of the conversation list: kind 0 holds a message of the other side (IconItemBinding),
 * kind 1 one of the user's side (ImageTextBinding). bind hands the message to the row's binding.
 */
class TranslateViewHolder(private val rowBinding: ViewDataBinding, @JvmField val kind: Int) : BindingViewHolder(rowBinding) {

    override fun bind(item: Any?) {
        val state = item as BaseViewState?
        when (kind) {
            0 -> (rowBinding as IconItemBinding).item = state
            else -> (rowBinding as ImageTextBinding).viewModel = state
        }
        rowBinding.executePendingBindings()
    }
}
