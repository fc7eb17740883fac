/*
 * Runs an InsertItemJob for the folder id on the IO dispatcher, then reloads the folder list once
 * it completes.
 */
package app.bookmark

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshCoroutine(bookmarkViewModel: FolderViewModel, folderId: String) {
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, InsertItemJob(folderId, null) as suspend CoroutineScope.() -> Any?)
    bookmarkViewModel.loadFolders()
}
