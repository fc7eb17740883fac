package app.data

import app.bookmark.DeleteType
import app.bookmark.EntryKind

/**
 * A bookmark or bookmark folder of an account (a row of the bookmark table). Folders are found by
 * their [uuid]; [parentId] is the uuid of the folder a row sits in, "0" for the top level. The
 * bookmark screens name some columns differently; those names are kept below as the same columns.
 */
class BookmarkEntity(
    var uin: Long,
    var type: EntryKind,
    var deleteType: DeleteType = DeleteType.EXIST,
    var name: String? = null,
    var url: String? = null,
    var iconBgColor: Int = 0,
    var parentId: String? = "0",
    var createTime: Long = System.currentTimeMillis(),
    var uuid: String? = java.util.UUID.randomUUID().toString(),
    var isHide: Boolean = false,
    var isAdd: Boolean = false,
) {
    /** Link or folder: [type]. */
    var kind: EntryKind
        get() = type
        set(value) { type = value }

    /** The shown name: [name]. */
    var title: String?
        get() = name
        set(value) { name = value }

    /** The row's own id: [uuid]. */
    var id: String?
        get() = uuid
        set(value) { uuid = value }

    /** The id other rows use to sit in this folder: [uuid]. */
    val folderId: String?
        get() = uuid

    /** The icon's background colour: [iconBgColor]. */
    val icon: Int
        get() = iconBgColor

    /** The drawable the row's badge shows until (or instead of) the site icon. */
    val iconPlaceholder: Int
        get() = com.tools.web.hi.browser.R.drawable.bookmark_icon_placeholder

    /** The folder this row sits in: [parentId]. */
    fun getFolderName(): String? = parentId

    /** Moves the row into the folder [folderId] names: [parentId]. */
    fun setFolderName(folderId: String?) {
        parentId = folderId
    }

    /** Marks the row as deleted and changed (the list's delete), so the next sync sends it. */
    fun markModified() {
        deleteType = DeleteType.DELETED
        createTime = System.currentTimeMillis()
    }
}
