package menu

import android.view.View

/** A popup menu in one window, [popup], that follows [anchorView]. */
class SingleMenuPopup(@JvmField val popup: MenuListWindow, @JvmField var anchorView: View?) {

    fun isShowing(): Boolean = popup.isShowing

    fun show() {
        popup.anchorView = anchorView
        popup.show()
    }

    fun dismiss() {
        popup.dismiss()
    }
}
