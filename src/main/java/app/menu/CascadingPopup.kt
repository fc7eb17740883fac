package app.menu

import android.os.Handler
import android.os.Looper

/**
 * A cascading menu popup's hover state: the menus it shows, outermost first, and the handler on
 * which a hovered item's submenu is opened after a short delay (appcompat keeps its own popup class
 * package-private).
 */
class CascadingPopup {
    @JvmField
    val y: Handler = Handler(Looper.getMainLooper())

    @JvmField
    val A: MutableList<MenuEntry> = ArrayList()

    /** Set while a menu closes because another item was hovered, so it closes without animation. */
    @JvmField
    var closingImmediately = false
}
