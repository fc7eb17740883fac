package foreground

import android.content.Intent
import android.os.Build
import app.util2.AppUtils
import com.tools.web.hi.browser.download.DownloadForegroundService

/**
 * Starts and refreshes DownloadForegroundService, which keeps the download notification in the
 * foreground under DownloadForegroundService.notificationId.
 */
object ForegroundHelper {

    /** Starts the service in the foreground under the notification posted with [notificationId]. */
    @JvmStatic
    fun start(notificationId: Int) {
        DownloadForegroundService.notificationId = notificationId
        DownloadForegroundService.running = true
        send(null)
    }

    /**
     * Stops the running service once its download's notification was cancelled or replaced: with
     * [clear] the service's notification goes with it; without, its last notification (a failed
     * download's) stays on screen.
     */
    @JvmStatic
    fun update(clear: Boolean) {
        send(if (clear) "ACTION_STOP_CLEAR" else "ACTION_STOP")
    }

    private fun send(action: String?) {
        val application = AppUtils.getApplication()
        val intent = Intent(application, DownloadForegroundService::class.java)
        if (action != null) intent.action = action
        if (action == null && Build.VERSION.SDK_INT >= 26) {
            application.startForegroundService(intent)
        } else {
            application.startService(intent)
        }
    }
}
