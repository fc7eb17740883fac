/*
 * Posts the persistent "static" tools notification under id 900 and tracks whether it is showing.
 * Its four buttons open InitActivity through NotificationIntents, and dismissing it broadcasts to
 * NotifyCleanReceiver. The object's init creates the "static" channel and, if at least 5000 ms of
 * elapsed time have passed since lastCheckTime, sets notificationActive from the system's active
 * notifications. showStaticNotification checks a user switch, a one-day cooldown since the last
 * close, and notification permission, then builds the RemoteViews notification. It posts the
 * notification on the main thread unless an immediate return was requested while one is already
 * active; after posting it marks the notification active and stamps lastCheckTime.
 */
package push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.service.notification.StatusBarNotification
import android.widget.RemoteViews
import app.background.EventReporter
import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.util2.AppUtils
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.push.NotifyCleanReceiver
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PermissionState {

    @JvmField
    @Volatile
    var notificationActive: Boolean = false

    /**
     * Holds the elapsedRealtime of the last system check or post. Init queries active
     * notifications again only when at least 5000 ms have passed since this value.
     */
    @JvmField
    var lastCheckTime: Long = 0L

    suspend fun showStaticNotification(isImmediate: Boolean): Notification? {
        if (!MmkvStore.getBoolean("KEY_STATIC_NOTIFY_OPEN", true)) {
            return null
        }
        // 86400000 ms is 24 hours. A close stored 3 hours ago returns null here, while the default
        // 0 lets the check pass.
        if (System.currentTimeMillis() - MmkvStore.getLong("KEY_LAST_CLOSE_STATIC_NOTIFY", 0L) < 86400000) {
            return null
        }
        var context: Context = AppUtils.getContext()
        val sdkInt = Build.VERSION.SDK_INT
        // API 31 and above use notify_tools, older versions notify_tools_legacy; sdkInt is reused
        // below for the delete intent's flags.
        val useNewLayout = sdkInt >= Build.VERSION_CODES.S
        if (!AppHelper.checkNotifyPermission(true)) {
            return null
        }
        val remoteViews = if (useNewLayout) {
            RemoteViews(context.getPackageName(), R.layout.notify_tools)
        } else {
            RemoteViews(context.getPackageName(), R.layout.notify_tools_legacy)
        }
        remoteViews.setTextViewText(R.id.text_app_name, context.getString(2131952166))
        remoteViews.setTextViewText(R.id.tvTime, context.getString(2131951616))
        remoteViews.setTextViewText(R.id.tvTitle, context.getString(2131952650))
        remoteViews.setTextViewText(R.id.tvDesc, context.getString(2131952086))
        // Each shortcut gets its own PendingIntent with from = 1 and id = -1; only the first
        // argument differs across the four (410, 409, 402, 411).
        remoteViews.setOnClickPendingIntent(
            R.id.rlSearch,
            NotificationIntents.createPendingIntent(
                410,
                1,
                -1,
                null
            )
        )
        remoteViews.setOnClickPendingIntent(
            R.id.rlAi,
            NotificationIntents.createPendingIntent(
                409,
                1,
                -1,
                null
            )
        )
        remoteViews.setOnClickPendingIntent(
            R.id.rlHot,
            NotificationIntents.createPendingIntent(
                402,
                1,
                -1,
                null
            )
        )
        remoteViews.setOnClickPendingIntent(
            R.id.rlFile,
            NotificationIntents.createPendingIntent(
                411,
                1,
                -1,
                null
            )
        )
        val intent = Intent(context, NotifyCleanReceiver::class.java)
        intent.putExtra("KEY_NOTIFY_ID", 900)
        // The fixed request code 5900 with FLAG_UPDATE_CURRENT makes every build reuse and refresh
        // one broadcast PendingIntent carrying id 900. FLAG_IMMUTABLE is added only from API 31.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            5900,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or if (sdkInt >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val builder = NotificationCompat.Builder(context, "static")
        builder.setPriority(NotificationCompat.PRIORITY_MIN)
        builder.setSmallIcon(R.mipmap.ic_app_small)
        builder.setOngoing(true)
        builder.setContentText(null)
        builder.setDefaults(0)
        builder.setDeleteIntent(pendingIntent)
        builder.setCustomBigContentView(remoteViews)
        builder.setCustomContentView(remoteViews)
        builder.setGroup("static")
        val build = builder.build()
        // FLAG_ONGOING_EVENT is set again on the built flags, after setOngoing(true).
        build.flags = build.flags or Notification.FLAG_ONGOING_EVENT
        // With isImmediate and an active notification, the built notification is returned without
        // posting, logging or updating state. In every other case it is posted under id 900,
        // replacing any notification already shown there.
        if (isImmediate && notificationActive) {
            return build
        }
        EventReporter.trackEvent("HB_Stay_push_show", null)
        // Post the notification on the main thread
        withContext(Dispatchers.Main) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(900, build)
        }
        // State changes only after notify returns, so an exception from the post leaves both
        // fields unchanged.
        notificationActive = true
        lastCheckTime = SystemClock.elapsedRealtime()
        return build
    }

    init {
        val notificationManager = AppUtils.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel("static", "static_notify", NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(false)
        channel.enableVibration(false)
        channel.setSound(null, null)
        channel.setShowBadge(false)
        notificationManager.createNotificationChannel(channel)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // lastCheckTime starts at 0, so this first check runs unless the device booted less than 5
        // seconds earlier.
        if (elapsedRealtime - lastCheckTime >= 5000L) {
            lastCheckTime = SystemClock.elapsedRealtime()
            var active = false
            // Any failure while reading active notifications is printed and leaves active false.
            try {
                val manager = AppUtils.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                val activeNotifications: Array<StatusBarNotification>? = manager?.activeNotifications
                if (activeNotifications != null) {
                    val index = activeNotifications.indexOfFirst {
                        it.id == 900 // static notification id
                    }
                    active = index != -1
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
            notificationActive = active
        }
    }
}
