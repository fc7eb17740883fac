package app.bookmark

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun BookmarkViewModel.reloadFolders(keyword: String) {
    withContext(Dispatchers.IO) {
        insertFolderJob(keyword)
    }
    // Runs only after the IO insert returns, so the reload sees it.
    reloadCurrentFolder()
}
