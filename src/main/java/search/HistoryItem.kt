/*
 * Holds a history entry's text and its parent view model. The ItemMenuHolder is built after both
 * are assigned.
 */
package search

import app.base.BaseViewModel

class HistoryItem(parent: SearchViewModel, entity: String) : BaseViewModel() {
    var parent: SearchViewModel

    var entity: String

    val state: ItemMenuHolder

    init {
        this.parent = parent
        this.entity = entity
        state = ItemMenuHolder(this)
    }
}
