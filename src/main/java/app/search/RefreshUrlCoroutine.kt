package app.search

import app.download.DownloadHelper
import app.download.model.DownloadItem
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the file name of a download item, then hands it to
 * [UpdateDownloadJob] on the main thread.
 */
class RefreshUrlCoroutine(
    val activity: WebViewActivity,
    val downloadItem: DownloadItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The name is refreshed on the calling dispatcher before the switch, so UpdateDownloadJob
        // sees the updated file name.
        downloadItem.fileName = DownloadHelper.resolveFileName(
            downloadItem.url, downloadItem.fileName
        )
        withContext(Dispatchers.Main, UpdateDownloadJob(activity,
            downloadItem
        ))
    }
}
