/*
 * Click handler for a web-store entry, called as a plain function. Kind 0 opens the entry's URL in
 * the web view and closes the host activity. Any other kind adds or removes the entry as a home
 * shortcut through NavigationManager and reports the result by posting to the item's checkedState.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import app.browser.ads.NavigationManager
import app.browser.ads.ToastHelper
import app.data.NavigationEntity
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.web.WebViewActivity
import kotlinx.coroutines.launch

/**
 * 条目点击
 */
class CategoryAction(val state: ItemState, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                // Nothing happens when the store has no host activity.
                val activity = state.parent.hostActivity ?: return
                WebViewActivity.open(activity, state.item.url)
                activity.finish()
            }

            else -> {
                val its = state.item
                if (!NavigationManager.containsUrl(its.url)) {
                    // 添加快捷方式
                    val url = its.url ?: ""
                    val name = its.name ?: ""
                    val iconUrl = its.iconUrl ?: ""
                    val desc = its.desc ?: ""
                    val onComplete: (Boolean) -> Unit = { added ->
                        if (added) {
                            state.checkedState.postValue(true)
                        }
                    }
                    // Looked up again with isSameUrl even after containsUrl said no. A match still
                    // counts as existing: it shows a toast and reports false, so checkedState does
                    // not change.
                    val position = NavigationManager.navigationItems
                        .indexOfFirst { NavigationManager.isSameUrl(url, (it as NavigationEntity).url) }
                    if (position != -1) {
                        // The toast is posted to the main looper, so it shows on the main thread
                        // whichever thread runs this.
                        Handler(Looper.getMainLooper()).post {
                            ToastHelper.toastRes(R.string.home_shortcut_exists)
                        }
                        onComplete(false)
                    } else {
                        // saveShortcut runs in a coroutine and calls onComplete, which marks the
                        // item checked only when it reports true.
                        ToastHelper.launch {
                            NavigationManager.saveShortcut(iconUrl, name, url, desc, onComplete)
                        }
                    }
                } else {
                    val url = its.url
                    if (url != null) {
                        // 移除快捷方式
                        val items = NavigationManager.navigationItems
                        // Every entry in navigationItems is cast to NavigationEntity. The match is
                        // removed and the whole list is uploaded; with no match, nothing is shown
                        // and checkedState stays as it is.
                        var position = items.indexOfFirst { NavigationManager.isSameUrl(url, (it as NavigationEntity).url) }
                        val removed = if (position == -1) {
                            false
                        } else {
                            items.removeAt(position)
                            NavigationManager.uploadCustomItems(items)
                            true
                        }
                        if (removed) {
                            ToastHelper.toastRes(R.string.home_shortcut_removed)
                            state.checkedState.postValue(false)
                        }
                    }
                }
            }
        }
    }
}
