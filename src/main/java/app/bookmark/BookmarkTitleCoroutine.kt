/*
 * Finds the display title of the folder that holds a bookmark. A parentId of "0" gives the
 * localized default-folder placeholder. Otherwise a blocking Room query loads the parent row for
 * the current account, limited to one existing row. The result is an empty string when no parent
 * is found.
 */
package app.bookmark

import androidx.room.util.performBlocking
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import app.browser.ads.SessionManager
import app.data.BookmarkEntity
import app.data.BookmarkQuery

// Title of the folder that holds the bookmark; "0" is the root folder.
suspend fun bookmarkTitle(bookmark: BookmarkEntity, viewModel: EntityViewModel): String {
    if (bookmark.parentId == "0") {
        return viewModel.requireContext().getString(R.string.bookmark_folder_default_placeholder)
    }
    val dao = RensaTro.lock.getInstance().installationStore()
    // The query runs synchronously on the calling coroutine's thread through Room's
    // performBlocking; its result is cast to a nullable BookmarkEntity.
    val parent = performBlocking(
        dao.first as RensaTro_Impl, true, false,
        BookmarkQuery(dao, SessionManager.getAccountId(), bookmark.parentId, DeleteType.EXIST, false, 1)
    ) as BookmarkEntity?
    return parent?.title ?: ""
}
