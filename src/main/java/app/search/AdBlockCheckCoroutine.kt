package app.search

import app.tabs.TabManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun runAdBlockCheck(fragment: BrowserFragment) {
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
