package app.ui

import app.sink.ResultSink
import ui.binding.ItemBinder
import ui.binding.ListItemBinding

internal class WebStoreItemBinder(
    private val binder: ResultSink,
    private val caseIndex: Int,
) : ItemBinder {
    override fun bind(
        itemBinding: ListItemBinding,
        position: Int,
        item: Any?,
    ) {
        // Every caseIndex forwards the same arguments to the sink, so this class adds no behaviour
        // of its own.
        when (caseIndex) {
            0 -> binder.dispatch(itemBinding, position, item)
            else -> binder.dispatch(itemBinding, position, item)
        }
    }
}
