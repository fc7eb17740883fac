package app.bookmark

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun BookmarkViewModel.addFolder(items: List<Any>, name: String) {
    // The caller suspends until the IO rename finishes.
    withContext(Dispatchers.IO) { renameItemsJob(items, name, this@addFolder) }
}
