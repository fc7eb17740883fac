package app.bookmark

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshCoroutine(bookmarkViewModel: FolderViewModel, folderId: String) {
    withContext(Dispatchers.IO) { InsertItemJob(folderId) }
    // Runs only after the insert job returns, so the reload sees the new item.
    bookmarkViewModel.loadFolders()
}
