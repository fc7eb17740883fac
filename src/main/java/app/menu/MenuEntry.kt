package app.menu

import android.widget.PopupWindow
import androidx.appcompat.view.menu.MenuBuilder

/** One open popup of a cascading menu: the [menu] it lists in its [window]. */
class MenuEntry(@JvmField val window: PopupWindow, @JvmField val menu: MenuBuilder)
