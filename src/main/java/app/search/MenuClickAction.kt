/*
 * Runs one of three menu actions, chosen by the action code, as a no-argument function: open
 * history, open bookmarks, or bookmark the current tab's page in the app scope.
 */
package app.search

import android.content.Intent
import app.browser.ads.ToastHelper
import app.tabs.TabManager
import com.tools.web.hi.browser.ui.bookmark.BookmarkActivity
import com.tools.web.hi.browser.ui.history.HistoryActivity
import kotlinx.coroutines.launch

class MenuClickAction(
    private val viewModel: BrowserViewModel2,
    private val callbacks: TabStateHolder,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        // Case 0 calls navigation only when a host activity exists, while case 1 calls it even
        // when there is none.
        when (action) {
            0 -> {
                val activity = viewModel.getHostActivity()
                if (activity != null) {
                    val intent = Intent(activity, HistoryActivity::class.java)
                    activity.startActivity(intent)
                    callbacks.navigation.invoke()
                }
            }
            1 -> {
                val activity = viewModel.getHostActivity()
                if (activity != null) {
                    val intent = Intent(activity, BookmarkActivity::class.java)
                    activity.startActivity(intent)
                }
                callbacks.navigation.invoke()
            }
            else -> {
                val url = TabManager.currentTab?.webView?.url
                val title = TabManager.currentTab?.webView?.title
                // Both url and title must be non-empty, otherwise nothing happens; for example, a
                // page that has a url but no title yet adds no bookmark.
                if (!url.isNullOrEmpty() && !title.isNullOrEmpty()) {
                    ToastHelper.appScope.launch {
                        addBookmarkCoroutine(callbacks, viewModel, url, title)
                    }
                }
            }
        }
    }
}
