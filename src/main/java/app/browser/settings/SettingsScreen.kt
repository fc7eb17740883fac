package app.browser.settings

import android.app.Dialog

/** A settings screen and the dialog it has open, if any ([dialogOf] reads it). */
open class SettingsScreen {
    @JvmField
    var dialog: Dialog? = null

    companion object {
        @JvmStatic
        fun dialogOf(screen: SettingsScreen): Dialog? = screen.dialog
    }
}
