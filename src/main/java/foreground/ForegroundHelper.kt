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
     * With [refresh] the running service posts its notification again; without, the service
     * stops and leaves its last notification (a failed download's) on screen.
     */
    @JvmStatic
    fun update(refresh: Boolean) {
        if (refresh) send(null) else send("ACTION_STOP")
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
