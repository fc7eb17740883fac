/*
 * Asks PermissionState for a static notification. When one comes back and ForegroundService is not
 * already marked running, it starts that service and promotes it to the foreground with the
 * notification, printing any failure.
 */
package push

import android.content.Intent
import android.os.Build
import com.tools.web.hi.browser.push.ForegroundService

suspend fun startForeground(service: ForegroundService) {
    val notification = PermissionState.showStaticNotification(true)
    if (notification != null && !ForegroundService.running) {
        // On API 27 (O_MR1) nothing is started, so running stays false and a later call will try
        // again.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            try {
                val intent = Intent(service.applicationContext, ForegroundService::class.java)
                service.startForegroundService(intent)
                // running is set before startForegroundNotification, so if that call throws, the
                // flag stays true and later calls skip the start.
                ForegroundService.running = true
                service.startForegroundNotification(notification)
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }
}
