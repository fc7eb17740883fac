package app.core2

import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

/**
 * The action-bar menu side of an activity's AppCompat delegate (appcompat keeps its delegate
 * package-private): the activity's window (E), and closing the action menu (q), which tells the
 * window's callback once, however often it is asked while closing.
 */
class x_2(@JvmField val E: Window) {
    private var closingActionMenu = false

    fun q(menu: MenuBuilder) {
        if (closingActionMenu) return
        closingActionMenu = true
        E.callback?.onPanelClosed(108, menu)
        closingActionMenu = false
    }
}
