package menu

import android.view.View

/**
 * A popup menu whose submenus open as further windows beside it. [shownMenus] are the windows
 * showing, the first one the top level; they follow [anchorView].
 */
class MultiMenuPopup(@JvmField var anchorView: View?) {

    @JvmField
    val shownMenus = ArrayList<ShownMenu>()

    fun isShowing(): Boolean = shownMenus.isNotEmpty() && shownMenus[0].window.isShowing

    /** Opens [menu] as the deepest level. */
    fun show(menu: ShownMenu) {
        menu.window.anchorView = anchorView
        shownMenus.add(menu)
        menu.window.show()
    }

    /** Closes every level, deepest first. */
    fun dismiss() {
        for (menu in shownMenus.asReversed()) menu.window.dismiss()
        shownMenus.clear()
    }
}
