package app.web

import android.content.Context
import com.tools.web.hi.browser.ui.web.WebViewActivity

/** Opens a link in the web page screen, saying where it came from. */
object WebLauncher {
    @JvmStatic
    fun openUrl(context: Context, url: String?, title: String? = null, source: String? = null, fromSearch: Boolean = false) {
        if (url.isNullOrEmpty()) return
        WebViewActivity.start(context, url, title = title, from = if (fromSearch && source == null) "search" else source)
    }
}
