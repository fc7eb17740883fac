/*
 * Holds a suggestion's text and its parent view model. The ItemActionsHolder is built after both
 * are assigned.
 */
package search

import app.base.BaseViewModel

class SuggestionItem(parent: SearchViewModel, entity: String) : BaseViewModel() {
    var parent: SearchViewModel

    var entity: String

    val state: ItemActionsHolder

    init {
        this.parent = parent
        this.entity = entity
        state = ItemActionsHolder(this)
    }
}
