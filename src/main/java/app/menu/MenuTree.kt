package app.menu

import android.view.Menu

/** A menu that may be a submenu of another; [rootMenu] is the top one (itself when it has none). */
interface MenuTree : Menu {
    fun rootMenu(): MenuTree
}
