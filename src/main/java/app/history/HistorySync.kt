package app.history

import app.bookmark.DeleteType
import app.browser.ads.SessionManager
import app.data.HistoryEntity
import app.data.remote.CloudEntry

/** A browsing history row fetched from the account, as the signed-in user's local row. */
fun CloudEntry.toHistory(): HistoryEntity {
    val entry = this
    return HistoryEntity().apply {
        uin = SessionManager.getAccountId()
        name = entry.name ?: ""
        url = entry.url ?: ""
        iconUrl = entry.iconUrl ?: ""
        createTime = entry.createTime ?: System.currentTimeMillis()
        deleteType = DeleteType.entries.getOrElse(entry.deleteFlag ?: 0) { DeleteType.EXIST }
    }
}
