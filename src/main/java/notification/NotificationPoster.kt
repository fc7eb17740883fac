package notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

/** Posts a built notification under an id through the system notification manager. */
class NotificationPoster(private val context: Context) {

    fun post(notification: Notification, id: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(id, notification)
    }
}
