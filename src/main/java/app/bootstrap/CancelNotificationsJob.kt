/*
 * Waits 3 seconds, sets up shortcuts for the application, then cancels every notification the app
 * has shown. If the coroutine is cancelled during the delay, both steps are skipped.
 */
package app.bootstrap

import app.util3.AppUtils
import com.tools.web.hi.browser.app.BaseApplication
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.delay

/**
 * 延迟后执行初始化并取消全部通知
 */
suspend fun cancelNotificationsJob(application: BaseApplication) {
    delay(3000L)
    AppUtils.setupShortcuts(application)

    val notificationDisplayService = NotificationManagerCompat.from(application)
    notificationDisplayService.cancelAll()
}
