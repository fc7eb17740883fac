/*
 * A list row that holds its own nested list. Items go through a diffing list over an ItemStore,
 * and an ItemBindingDispatcher created with mode 3 picks the layout for each one.
 */
package app.search

import app.list.ItemIdentity
import app.list.ItemStore
import app.widget.DiffList
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import app.widget.ObservableValue
import app.translate.ItemBindingDispatcher

class PeopleAlsoLikeItem(parent: BingSearchViewModel) : ItemIdentity {
    val contentList: DiffList<Any> = DiffList(ItemStore())
    val adapter: ItemBinding<Any?>

    init {
        val dispatcher = ItemBindingDispatcher(3)
        // Passes every bind call straight to the dispatcher, so the layout is chosen per item at
        // bind time.
        adapter = ItemBinding.of(OnItemBind<Any?> { binding, position, item -> dispatcher.invoke(binding, position, item) })
        ObservableValue<String?>("People also like")
    }

    override fun isSameItem(other: Any?): Boolean = this == other
    override fun isSameContent(other: Any?): Boolean {
        if (other !is PeopleAlsoLikeItem) return false

        // Any two instances count as having the same content, so a diff never rebinds this row for
        // a content change.
        return true
    }
}
