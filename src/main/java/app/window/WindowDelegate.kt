package app.window

import android.view.Menu
import android.view.Window
import app.menu.MenuTree

/** The window side of an activity's menus: its open panels and how they are closed. */
interface WindowDelegate {
    val panels: Array<PanelState?>?
    val hasActionBar: Boolean
    val destroyed: Boolean
    val window: Window

    fun onPanelClosed(featureId: Int, panel: PanelState, menu: Menu?)

    fun closePanel(panel: PanelState, allMenusAreClosing: Boolean)

    /** One panel of the window, for one feature id, with the menu it shows. */
    class PanelState(@JvmField val featureId: Int) {
        @JvmField
        var menu: MenuTree? = null
    }
}
