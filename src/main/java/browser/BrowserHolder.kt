package browser

import android.graphics.Color
import app.tabs.TabManager
import app.web.WebViewController

/** What the search result page reads of the browser: the page on screen and the theme colours. */
object BrowserHolder {
    /** Highlights (a selected tab, a found match). */
    @JvmField
    val accentColor: Int = Color.parseColor("#1A73E8")

    /** Plain text and icons. */
    @JvmField
    val defaultColor: Int = Color.parseColor("#5F6368")

    val currentTab: WebViewController?
        get() = TabManager.currentController
}
