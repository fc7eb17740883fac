/*
 * Searches bookmarks whose URL contains a keyword off the main thread and hands the matches to
 * ReloadAndShowJob on the main thread. Any search still running is cancelled and awaited first, so
 * only the newest search is held in loadJob.
 */
package app.bookmark

import app.db.DbExecutor
import app.browser.ads.SessionManager
import app.data.BookmarkEntity
import app.data.BookmarkQuery
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun BookmarkViewModel.delayedUrlSearch(scope: CoroutineScope, keyword: String) {
    // Cancel a search that is still running before starting a new one
    loadJob?.cancelAndJoin()

    // Waits 100 ms first; if this call is cancelled during the pause, no new search is launched.
    delay(100)

    loadJob = scope.launch(Dispatchers.IO) {
        val bookmarks: List<BookmarkEntity>
        val bookmarkDao = RensaTro.lock.getInstance().installationStore()
        // LIKE pattern matching the keyword anywhere in the URL
        val word = "%$keyword%"
        val accountId = SessionManager.getAccountId()
        // For keyword "news" the pattern is "%news%", limited to URL entries of the current
        // account with the EXIST delete type.
        val searchLoader = BookmarkQuery(bookmarkDao, accountId, EntryKind.URL, word, DeleteType.EXIST, false)
        bookmarks = DbExecutor.query(bookmarkDao.first as RensaTro_Impl, true, false, searchLoader) as List<BookmarkEntity>
        val childBindings = bookmarks.map {
            FileItemViewModel(this@delayedUrlSearch, it)
        }
        // The rows are built on the IO thread, then passed to the main thread as a fresh
        // ArrayList.
        withContext(Dispatchers.Main) {
            ReloadAndShowJob(this@delayedUrlSearch, ArrayList(childBindings), null).invoke(this, null)
        }
    }
}
