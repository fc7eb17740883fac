package app.activity

import android.app.Activity
import com.tools.web.hi.browser.app.BaseApplication

/** The app's activities as the application tracks them. */
object ActivityStack {

    /** The activity in the foreground, or null when none is. */
    @JvmStatic
    fun currentActivity(): Activity? = BaseApplication.currentActivity
}
