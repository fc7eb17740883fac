/*
 * Reads every navigation row on the calling dispatcher, then switches to the main thread and hands
 * the list, wrapped in a reference, to ApplyLoadedTabs.
 */
package app.browser.ads

import com.tools.web.hi.browser.db.RensaTro
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoadTabsCoroutine() {
    val tabs = ObjectRef<List<*>>()
    tabs.element = RensaTro.lock.getInstance().navigationDao().getAll().toMutableList() as List<*>
    tabs.element.size
    withContext(Dispatchers.Main) { ApplyLoadedTabs(tabs) }
}
