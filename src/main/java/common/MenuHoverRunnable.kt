package common

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import app.ui.bridge.ListenerAdapter
import n.d_2
import n.e_2

/**
 * Runs when an item of a cascading menu has been hovered for a moment: closes the menu shown after
 * the hovered one, then opens the item's submenu, if it has one and is enabled.
 */
class MenuHoverRunnable(
    private val listener: ListenerAdapter,
    private val next: d_2?,
    private val item: MenuItem,
    private val menu: MenuBuilder,
) : Runnable {
    override fun run() {
        if (next != null) {
            val popup = listener.target as e_2
            popup.shouldCloseImmediately = true
            next.b.close(false)
            popup.shouldCloseImmediately = false
        }
        if (item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, MenuBuilder.FLAG_KEEP_OPEN_ON_SUBMENU_OPENED)
        }
    }
}
