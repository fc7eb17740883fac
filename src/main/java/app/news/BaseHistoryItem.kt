/*
 * History list items compare both identity and content through equals.
 */
package app.news

import app.list.ItemContent
import app.list.ItemIdentity

abstract class BaseHistoryItem : ItemIdentity, ItemContent {
    final override fun isSameItem(other: Any?): Boolean {
        return this == other
    }

    override fun isSameContent(other: Any?): Boolean {
        // Objects of any other type never match.
        return if (other !is BaseHistoryItem) false else this == other
    }
}
