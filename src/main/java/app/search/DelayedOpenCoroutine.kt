/*
 * Waits 100 ms and, if the activity is still alive, configures the current WebView, then either
 * reopens a tab by the index in the launch intent or loads the activity's pending URL.
 */
package app.search

import app.tabs.TabManager
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedOpenCoroutine(
    val activity: WebViewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100)
        if (activity.isDestroyedOrFinishing()) {
            return
        }
        val webViewController = TabManager.webViewController
        webViewController?.configureWebView()
        // Minus one means the intent has no index, so the pending URL is used instead; if that is
        // null, nothing opens.
        val tabIndex = activity.intent.getIntExtra("dzt4hiqt", -1)
        if (tabIndex != -1) {
            activity.openTab(TabManager.tabAt(tabIndex), false)
        } else {
            val targetUrl = activity.pendingUrl
            if (targetUrl != null) {
                activity.openUrl(targetUrl)
            }
        }
    }
}
