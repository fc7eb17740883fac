package app.data

import app.bookmark.DeleteType

/**
 * A visited page of the browsing history (a row of the history table). [firstName] holds the first
 * character of the title, shown as the page's letter icon. The browser screens name some columns
 * differently; those names are kept below as the same columns.
 */
class HistoryEntity {
    @JvmField var id: Long = 0
    /** The account the visit belongs to: the signed-in one (the clear and the sync select by it). */
    @JvmField var uin: Long = app.browser.ads.SessionManager.getAccountId()
    @JvmField var itemType: Int = 0
    @JvmField var name: String = ""
    @JvmField var iconUrl: String = ""
    @JvmField var url: String = ""
    @JvmField var firstName: String = ""
    @JvmField var localIcon: String = ""
    @JvmField var deleteType: DeleteType = DeleteType.EXIST
    @JvmField var backgroundNumber: Int = 0
    @JvmField var isHide: Boolean = false
    @JvmField var isAdd: Boolean = false
    @JvmField var createTime: Long = System.currentTimeMillis()

    /** The page title: [name]. */
    var title: String
        get() = name
        set(value) { name = value }

    /** The title's first character: [firstName]. */
    var initial: String
        get() = firstName
        set(value) { firstName = value }

    /** The title as the download's file name: [name]. */
    val fileName: String
        get() = name

    /** When the page was visited: [createTime]. */
    var timestamp: Long
        get() = createTime
        set(value) { createTime = value }
}
