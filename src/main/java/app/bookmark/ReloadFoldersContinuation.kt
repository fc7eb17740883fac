/*
 * Runs InsertFolderJob with the keyword on the IO dispatcher, waits for it, then reloads the
 * current folder.
 */
package app.bookmark

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookmarkViewModel.reloadFolders(keyword: String) {
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, InsertFolderJob(keyword, null) as suspend CoroutineScope.() -> Any?)
    reloadCurrentFolder()
}
