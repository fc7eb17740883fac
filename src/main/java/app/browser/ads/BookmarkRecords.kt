package app.browser.ads

import app.bookmark.EntryKind
import app.data.BookmarkEntity
import com.tools.web.hi.browser.db.RensaTro

/** Stores the changes of the bookmark [entity] (runs on a background thread). */
fun saveRecordTask(entity: BookmarkEntity) {
    RensaTro.getInstance().installationStore().update(entity)
}

/**
 * Bookmarks the page [title] at [url] for the signed-in account, in the folder [parentId] ("0" is
 * the top level). Runs on a background thread.
 */
fun insertUrlRecordTask(title: String, url: String, parentId: String) {
    val entity = BookmarkEntity(
        uin = SessionManager.getAccountId(),
        type = EntryKind.URL,
        name = title,
        url = url,
        parentId = parentId,
    )
    RensaTro.getInstance().installationStore().insert(entity)
}
