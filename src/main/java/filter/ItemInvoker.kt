package filter

import me.tatarka.bindingcollectionadapter2.ItemBinding

/** Picks the layout and variable of an item: the item binding, the position and the item. */
typealias ItemInvoker = (ItemBinding<Any?>, Int, Any?) -> Unit
