package app.list

/**
 * An item of a diffed list that decides itself whether another item is the same entry and whether
 * it shows the same content. ItemStore asks these when a list is updated.
 */
interface ItemIdentity {

    fun isSameItem(other: Any?): Boolean

    fun isSameContent(other: Any?): Boolean
}
