/*
 * Clears the kinds of browsing data the user picked, then shows the completion message on the main
 * thread. clearData maps each item's position to one helper: 0 cookies, 1 history, 2 tabs, 3
 * downloads, and 4 the WebView cache plus web storage. History and downloads are deleted for the
 * current account id. clearTabs empties both tab lists except the current tab, or opens a new tab
 * when none is kept.
 */
package app.home.background

import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage
import android.webkit.WebView
import app.browser.ads.SessionManager
import files.FileUtils
import tab.BreakpadCrashHandler as TabItem
import app.tabs.TabManager
import app.util2.AppUtils
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Items run in list order, and a position outside 0 to 4 matches no branch and is ignored.
 * ClearDataAction launches this on AppScope, so only the WebView step and the final message switch
 * to the main thread.
 */
suspend fun clearData(selectedItems: ArrayList<MeMenuItem>, owner: HomeViewModel) {
    for (item in selectedItems) {
        when (item.position) {
            0 -> clearCookies()
            1 -> clearHistories()
            2 -> clearTabs()
            3 -> clearDownloads()
            4 -> {
                // A WebView must be built and used on the main thread. The WebStorage call below
                // runs back on the caller's dispatcher.
                withContext(Dispatchers.Main) {
                    WebView(AppUtils.getApplication()).clearCache(true)
                }
                WebStorage.getInstance().deleteAllData()
            }
        }
    }

    // Post on the main thread so that the dismiss observer runs on the UI thread; the user is told the data is cleared.
    withContext(Dispatchers.Main) {
        ShowMessageCoroutine(owner, null).i(Unit)
    }
}

private fun clearCookies() {
    CookieSyncManager.createInstance(AppUtils.getApplication())
    val cookieManager = CookieManager.getInstance()
    cookieManager.removeSessionCookies(null)
    cookieManager.removeAllCookies(null)
    cookieManager.flush()
}

private fun clearHistories() {
    val db = RensaTro.get()
    db.deleteTypeConverter().clearHistories(SessionManager.getAccountId())
}

// 删除标签页保存的状态文件
private fun deleteTabState(tab: TabItem) {
    val context = AppUtils.getApplication()
    // Each tab keeps two state files named by its id. The back file is removed through FileUtils
    // without the existence check.
    val file = File(context.filesDir, "STATE.cache" + tab.id)
    if (file.exists()) {
        file.delete()
    }
    FileUtils.delete(File(AppUtils.getApplication().filesDir, "STATE.back" + tab.id))
}

private fun clearTabs() {
    val isPrivateSession: Boolean = TabManager.isPrivateMode.d()

    var newTabs = TabManager.normalTabs
    var currentTab: TabItem? = null
    if (isPrivateSession) {
        val tabs = TabManager.privateTabs
        for (index in 0 until tabs.size) {
            val tab = tabs[index]

            if (index != TabManager.currentIndex) {
                deleteTabState(tab)
            } else {
                // 找到当前标签
                currentTab = tab
            }
        }

        //
        // 清除全部普通标签页
        //

        val normalTabs = TabManager.normalTabs
        for (index in 0 until normalTabs.size) {
            val tab = normalTabs[index]
            deleteTabState(tab)
        }
        normalTabs.clear()

        // 保留的当前标签放回隐私标签列表
        newTabs = tabs
    } else {
        //
        // 普通模式，清除 TabManager.normalTabs 存放的普通标签页
        //

        val normalTabs = TabManager.normalTabs
        for (index in 0 until normalTabs.size) {
            val tab = normalTabs[index]
            if (index != TabManager.currentIndex) {
                deleteTabState(tab)
            } else {
                currentTab = tab
            }
        }

        //
        // 还要清除 TabManager.privateTabs 存放的隐私标签
        //

        val tabs = TabManager.privateTabs
        for (index in 0 until tabs.size) {
            val tab = tabs[index]
            deleteTabState(tab)
        }

        tabs.clear()
    }

    // Example: normal mode, three normal tabs, currentIndex 1. The files of tabs 0 and 2 and of
    // every private tab are deleted, and both lists are emptied. Tab 1 is re-added alone, and
    // currentIndex 0 points at it.
    TabManager.currentIndex = 0

    newTabs.clear()

    val keptTab = currentTab
    if (keptTab != null) {   // 使用当前标签项
        newTabs.add(keptTab)

        TabManager.saveTabs()  // 标签信息持久化
    } else {
        // 启动一个新标签
        TabManager.openNewTab()
    }
}

private fun clearDownloads() {
    val db = RensaTro.get()
    db.downloadDao().clearDownloads(SessionManager.getAccountId())
}
