package app.db

import app.bookmark.DeleteType
import app.browser.ads.SessionManager
import app.data.BookmarkEntity
import app.data.BookmarkQuery
import app.data.InstallationStore
import com.tools.web.hi.browser.db.RensaTro_Impl

/** Bookmark reads the bookmark screen makes through the bookmark store. */
object BookmarkQueries {

    /**
     * The bookmarks and folders of the signed-in account that sit in the folder [parentId] ("0" is
     * the top level) and are not deleted; [hidden] picks the hidden rows or the visible ones.
     * [defaults] is the callers' mask of the arguments they leave at their defaults (the account and
     * the delete state); it chooses nothing else.
     */
    @JvmStatic
    fun getChildren(store: InstallationStore, parentId: String?, hidden: Boolean, defaults: Int): List<BookmarkEntity> {
        val query = BookmarkQuery(store, SessionManager.getAccountId(), parentId, DeleteType.EXIST, hidden, 0)
        @Suppress("UNCHECKED_CAST")
        return DbExecutor.execute(store.first as RensaTro_Impl, true, false, query) as List<BookmarkEntity>
    }
}
