/*
 * Runs RenameItemsJob on the IO dispatcher over the items, cast to bookmark entities, with the
 * given name, suspending until it finishes.
 */
package app.bookmark

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun BookmarkViewModel.addFolder(items: List<Any>, name: String) {
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO) { RenameItemsJob(items as List<app.data.BookmarkEntity>, name, this@addFolder, null).invoke(this, null) }
}
