package app.util2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.sqlite.SQLiteConnection
import app.browser.ads.ToastHelper
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.push.ForegroundService
import kotlinx.coroutines.CoroutineScope

/**
 * App-wide access to the application, its preferences and its open activities. The application
 * is the one BaseApplication set up; the open activities are the ones its lifecycle callbacks list.
 */
class AppUtils {
    companion object {
        /** The app's "my_preferences", set before the application or service attaches. */
        @JvmStatic
        var prefs: SharedPreferences? = null

        /** Set when a service attached without a context, so no preferences could be had. */
        @JvmStatic
        var prefsUnavailable: Boolean = false

        @JvmStatic
        fun getApplication(): Application = BaseApplication.instance

        @JvmStatic
        fun getApp(): Application = getApplication()

        @JvmStatic
        fun getContext(): Context = getApplication()

        @JvmStatic
        fun getAppContext(): Context = getApplication().applicationContext

        @JvmStatic
        fun appContext(): Context = getAppContext()

        @JvmStatic
        val application: Application
            @JvmName("application") get() = getApplication()

        @JvmStatic
        val context: Context
            @JvmName("context") get() = getApplication()

        @JvmStatic
        fun getResources(): Resources = getApplication().resources

        /** The shared scope that outlives screens. */
        @JvmStatic
        val appScope: CoroutineScope
            get() = ToastHelper.appScope

        @JvmStatic
        fun showToast(res: Int) {
            runCatching { Toast.makeText(getApplication(), res, Toast.LENGTH_SHORT).show() }
        }

        private fun openActivities(): List<Activity> =
            BaseApplication.emptyList.filterIsInstance<Activity>()

        /** The screen that back returns to ([BaseApplication.topActivity]). */
        @JvmStatic
        fun getTopActivity(): Activity? = BaseApplication.topActivity

        /** Whether an activity of [cls] is open and not finishing. */
        @JvmStatic
        fun isActivityOpen(cls: Class<*>): Boolean =
            openActivities().any { it.javaClass == cls && !it.isFinishing }

        @JvmStatic
        fun finishActivity(cls: Class<*>) {
            openActivities().filter { it.javaClass == cls }.forEach { it.finish() }
        }

        @JvmStatic
        fun finishAllActivities() {
            openActivities().forEach { it.finish() }
        }

        /**
         * Starts (with [show] true) or stops the foreground service that keeps the app's
         * notification in the status bar.
         */
        @JvmStatic
        fun scheduleStaticNotify(context: Context, show: Boolean) {
            val intent = Intent(context.applicationContext, ForegroundService::class.java)
            runCatching {
                if (show) {
                    ContextCompat.startForegroundService(context.applicationContext, intent)
                } else {
                    intent.action = "ACTION_STOP"
                    context.applicationContext.startService(intent)
                }
            }.onFailure { it.printStackTrace() }
        }

        /** Rows changed by the last write on [connection]. */
        @JvmStatic
        fun getChangesCount(connection: SQLiteConnection): Int {
            val statement = connection.prepare("SELECT changes()")
            try {
                statement.step()
                return statement.getLong(0).toInt()
            } finally {
                statement.close()
            }
        }

        /** Rows changed by the last write on [connection]. */
        @JvmStatic
        fun changedRows(connection: SQLiteConnection): Int = getChangesCount(connection)
    }
}
