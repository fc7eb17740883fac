package app.bookmark

import app.browser.ads.SessionManager
import app.data.BookmarkEntity
import app.data.remote.CloudItem
import java.util.UUID

/** A bookmark (link or folder) fetched from the account, as the signed-in user's local row. */
fun CloudItem.toBookmark(): BookmarkEntity = BookmarkEntity(
    uin = SessionManager.getAccountId(),
    type = EntryKind.entries.getOrElse(type ?: 0) { EntryKind.URL },
    deleteType = DeleteType.entries.getOrElse(deleteFlag ?: 0) { DeleteType.EXIST },
    name = name,
    url = url,
    parentId = parentId ?: "0",
    createTime = createTime ?: System.currentTimeMillis(),
    uuid = uuid ?: UUID.randomUUID().toString(),
)
