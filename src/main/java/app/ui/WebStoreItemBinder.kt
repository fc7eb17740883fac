/*
 * Adapts a three-argument function to OnItemBind, passing each bind call's item binding, position
 * and item to it unchanged.
 */
package app.ui

import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.ItemBinding

internal class WebStoreItemBinder(
    private val binder: (Any?, Any?, Any?) -> Any?,
    private val caseIndex: Int,
) : OnItemBind<Any?> {
    override fun onItemBind(
        itemBinding: ItemBinding<Any?>,
        position: Int,
        item: Any?,
    ) {
        // Every caseIndex makes the same call.
        when (caseIndex) {
            0 -> binder(itemBinding, position, item)
            else -> binder(itemBinding, position, item)
        }
    }
}
