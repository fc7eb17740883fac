package app.browser.ads

import app.data.NavigationEntity
import kotlin.jvm.internal.Ref

/**
 * On the main thread after the shortcuts were read from the database: they replace the home
 * page's shortcut list (NavigationManager.mergeWithLocal), which then counts as loaded.
 */
internal fun ApplyLoadedTabs(tabs: Ref.ObjectRef<List<*>>) {
    NavigationManager.mergeWithLocal(tabs.element.filterIsInstance<NavigationEntity>())
    NavigationManager.loaded = true
}
