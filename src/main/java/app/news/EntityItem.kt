/*
 * Wraps one DetailModel as a list item of view type 0, compared by entity equality.
 */
package app.news

import app.data.DetailModel

class EntityItem(val entity: DetailModel) : BaseHistoryItem() {

    override fun getViewType() = 0

    override fun isSameContent(other: Any?): Boolean {

        if (other !is EntityItem) return false

        return entity == other.entity

    }

}
