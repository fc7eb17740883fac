/*
 * Saves a tab's bitmap in the app's files directory under "STATE.back" plus the tab id, reading
 * both from Ref holders and casting them on use.
 */
package app.search

import android.graphics.Bitmap
import app.browser.ads.CategoryMap
import tab.BreakpadCrashHandler as TabItem
import app.tabs.TabManager
import com.tools.web.hi.browser.app.BaseApplication
import kotlin.jvm.internal.Ref

suspend fun saveScreenshot(
    bitmapRef: Ref.ObjectRef<Any?>,
    tabItemRef: Ref.ObjectRef<Any?>
) {
    // Private mode writes nothing.
    if (TabManager.isPrivateMode.d() as Boolean) return
    val bitmap = bitmapRef.element ?: return
    CategoryMap.saveBitmap(
        bitmap as Bitmap,
        BaseApplication.instance.filesDir.absolutePath,
        "STATE.back" + (tabItemRef.element as TabItem).id
    )
}
