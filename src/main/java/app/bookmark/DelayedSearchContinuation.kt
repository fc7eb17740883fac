package app.bookmark

import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun BookmarkViewModel.delayedSearch(
    scope: CoroutineScope,
    exact: Boolean,
    query: String
) {
    // Cancel a search that is still running before starting a new one
    loadJob?.cancelAndJoin()

    delay(100)
    loadJob = scope.launch(Dispatchers.IO) {
        val bookmarkDao = RensaTro.lock.getInstance().installationStore()
        // An exact search finds the bookmark of that very url; otherwise name or url hold the query.
        val bookmarks = if (!exact) bookmarkDao.search(query) else listOfNotNull(bookmarkDao.findByUrl(query))
        val items = sortList(bookmarks).map { FileItemViewModel(this@delayedSearch, it) }
        withContext(Dispatchers.Main) {
            // Swaps the list contents, so this switches to Main.
            ResetListJob(this@delayedSearch, ArrayList(items), null).invoke(this, null)
        }
    }
}
