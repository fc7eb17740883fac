/*
 * Asks PermissionState for a static notification and, whenever one is returned, starts
 * ForegroundService and promotes it. Unlike startForeground, it has no running check and no
 * API-level guard.
 */
package push

import android.content.Intent
import com.tools.web.hi.browser.push.ForegroundService

suspend fun startServiceForeground(service: ForegroundService) {
    val notification = PermissionState.showStaticNotification(true)
    if (notification != null) {
        try {
            val intent = Intent(service.applicationContext, ForegroundService::class.java)
            service.startForegroundService(intent)
            // running is set before promotion, so a failure in startForegroundNotification still
            // leaves it true.
            ForegroundService.running = true
            service.startForegroundNotification(notification)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}
