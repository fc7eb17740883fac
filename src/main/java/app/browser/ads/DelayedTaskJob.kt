/*
 * Waits one second, then cancels the notification with id 903 through NotificationManagerCompat.
 */
package app.browser.ads

import app.util2.AppUtils
import kotlinx.coroutines.delay

internal object DelayedTaskJob {

    suspend fun run() {
        delay(1000)

        androidx.core.app.NotificationManagerCompat.from(AppUtils.getApplication()).cancel(903)

    }
}
