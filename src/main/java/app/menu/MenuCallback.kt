package app.menu

/** Told when a menu closes and when a submenu opens. */
interface MenuCallback {
    fun onMenuClosed(menu: MenuTree, allMenusAreClosing: Boolean)

    /** Returns true when the submenu was handled. */
    fun onSubMenuOpened(subMenu: MenuTree): Boolean
}
