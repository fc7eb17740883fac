/*
 * Holds a list header row whose pixel height bindings can observe.
 */
package za

import app.widget.ObservableValue

class HeaderItem(
    parent: TabListViewModel,
    height: Int
) : ItemBase(parent) {

    val height = ObservableValue(height)
}
