/*
 * Looks up on the IO dispatcher whether the current tab's url has a saved history row, and if it
 * does sets the fragment's loading state to true.
 */
package app.search

import app.data.DownloadQuery
import app.data.HistoryEntity
import app.db.DbExecutor
import app.tabs.TabManager
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runAdBlockCheck(fragment: BrowserFragment) {
    // Stops before any lookup when the fragment is detached or no tab, web view or url exists.
    if (fragment.isDetached) return
    val web = TabManager.state ?: return
    val currentUrl = web.webView?.url ?: return
    val entry = withContext(Dispatchers.IO) {
        queryHistory(currentUrl)
    }
    if (entry != null) {
        val viewModel = fragment.viewModel
        viewModel.loadingState.value = true
    }
}

/** The history row saved for [url], or null when the url was never visited. */
private fun queryHistory(url: String): HistoryEntity? =
    DbExecutor.execute(RensaTro.lock.getInstance(), true, false, DownloadQuery(url, 11)) as HistoryEntity?
