/*
 * Creates a DownloadFragment for a file name, stores it on the activity and shows it. Callers run
 * it on the main thread.
 */
package app.search

import app.dialog.DownloadFragment
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.CoroutineScope

class ShowFragmentCoroutine(
    val activity: WebViewActivity,
    val fileName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val downloadFragment = DownloadFragment()
        downloadFragment.fileName = fileName
        // Storing the fragment before showing it lets the activity reach it later.
        activity.downloadFragment = downloadFragment
        downloadFragment.showSafely(activity.supportFragmentManager)
    }
}
