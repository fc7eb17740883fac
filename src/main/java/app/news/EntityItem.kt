package app.news

import app.data.DetailModel

class EntityItem(val entity: DetailModel) : BaseHistoryItem() {

    override fun getItemType() = 0

    override fun isContentSame(other: Any?): Boolean {

        if (other !is EntityItem) return false

        // Equality of the wrapped DetailModel decides sameness; other item types never match.
        return entity == other.entity

    }

}
