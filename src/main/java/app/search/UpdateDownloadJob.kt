package app.search

import app.download.model.DownloadItem
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.CoroutineScope

/** Starts the download of [item] from the web page screen, under the name it was given. */
class UpdateDownloadJob(
    private val activity: WebViewActivity,
    private val item: DownloadItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isPageClosed()) return
        activity.loadingDialog?.dismiss()
        activity.startDownload(item.url, item.fileName)
    }
}
