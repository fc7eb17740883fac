package app.context

import android.content.Context
import com.tools.web.hi.browser.app.BaseApplication

/** The application context, for code that has none of its own at hand. */
object AppContext {
    @JvmStatic
    fun get(): Context = BaseApplication.instance
}
