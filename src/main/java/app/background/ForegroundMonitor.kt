package app.background

import android.app.Activity
import app.base.BaseActivity

/** Hears the app come back to the foreground (AppLifecycleCallbacks). */
object ForegroundMonitor {
    /** Marks the return, which the main screen's next resume handles and clears. */
    @JvmStatic
    fun onAppForeground(@Suppress("UNUSED_PARAMETER") activity: Activity) {
        BaseActivity.returningFromBackground = true
    }
}
