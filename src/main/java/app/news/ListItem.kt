/*
 * Base list row whose identity and content checks both go through equals, so whatever equality
 * subclasses define also drives diffing.
 */
package app.news

import app.list.ItemContent
import app.list.ItemIdentity

abstract class ListItem : ItemIdentity, ItemContent {
    override fun isSameItem(obj: Any?): Boolean {
        return this == obj
    }

    override fun isSameContent(obj: Any?): Boolean {
        if (obj !is ListItem) {
            return false
        }

        return equals(obj)
    }
}
