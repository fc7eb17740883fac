package app.panel

import androidx.annotation.LayoutRes
import app.base.BaseViewModel

/**
 * One row of a panel list; [layoutRes] is the layout the row is shown with. Nothing in the app
 * builds a panel list yet (ItemBindingDispatcher's kind 13 is never created), so the row says its
 * own layout rather than naming one no file uses.
 */
class PanelItem(@LayoutRes @JvmField val layoutRes: Int) : BaseViewModel()
