/*
 * Adds a new tab. It builds a navigation entity from the arguments, inserts it into
 * NavigationManager's list on the main thread, saves that list, shows a message and reports true
 * to the callback.
 */
package app.browser.ads

import app.browser.ads.ToastHelper as SuggestionItemState
import app.data.NavigationEntity
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreateTabCoroutine(
    title: String,
    url: String,
    icon: String,
    favicon: String,
    callback: (Boolean) -> Unit
) {
    val newTab = NavigationEntity().apply {
        this.title = title
        this.url = url
        this.icon = icon
        this.favicon = favicon
        // The stored index is one past the last database row, so an empty table gives 0 and three
        // rows give 3.
        this.index = RensaTro.lock.getInstance().navigationDao().getAll().lastIndex + 1
    }
    withContext(Dispatchers.Main) {
        val tabItems = NavigationManager.navigationItems
        var insertIndex = tabItems.size
        // One slot back when an entry of type TYPE_NEW is present
        if (tabItems.filterIsInstance<NavigationEntity>().any { it.type == "TYPE_NEW" }) insertIndex--
        tabItems.add(insertIndex, newTab)
        newTab.position = insertIndex
        NavigationManager.uploadCustomItems(tabItems)
        SuggestionItemState.showMessage(2131952582)
        callback(true)
    }
}
