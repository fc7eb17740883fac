/*
 * Builds and posts the app's custom-layout push notifications. Object init registers the
 * high-importance CHANNEL_NOTIFY channel and converts 12 dp to pixels once. showPushNotification
 * checks orientation, app state and permission, then picks RemoteViews factories by push type,
 * pads the views and wires their clicks. It passes them to buildNotification and posts the result
 * on the main dispatcher. After that it reports the show, wakes the screen and preloads an ad.
 */
package push

import app.browser.ads.AppHelper
import app.browser.ads.MmkvStore
import app.browser.ads.SystemProperties
import app.ads2.AdManager
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.datastore.preferences.protobuf.q0_2
import app.background.EventReporter
import app.background.config
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.push.NotifyCleanReceiver
import app.data.TaskHolder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.notify.NotificationHelper
import app.notify.NotificationHelper2
import app.notify.NotificationHelper3
import app.text.StringHelper
import app.util2.AppUtils

/**
 * The init block runs on first access to the object, so the channel exists before any notify call
 * made through it.
 */
object PushNotificationHelper {

    /**
     * Pixel width of 12 dp on the system display, truncated; at density 3.0 this is 36 px. It is
     * used as horizontal padding when needPadding holds.
     */
    val notificationPadding: Int

    init {
        val context = AppUtils.getContext()

        val channelName = context.getString(R.string.vb)
        val channelDesc = context.getString(R.string.vc)

        val channel = NotificationChannel(
            "CHANNEL_NOTIFY",
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        )

        channel.enableVibration(true)
        channel.setShowBadge(true)
        channel.setDescription(channelDesc)

        // Registering a channel id that already exists only refreshes its name and description, so
        // a setting the user has changed survives process restarts.
        NotificationManagerCompat.from(context).createNotificationChannel(channel)

        // Resources.getSystem() needs no app context; at density 2.75, 12 dp gives 33 px.
        val metrics = Resources.getSystem().getDisplayMetrics()
        val dpValue = 12f
        notificationPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue,
            metrics
        ).toInt()
    }

    /**
     * Builds one notification on CHANNEL_NOTIFY from three prebuilt view sets. It cancels itself
     * on tap, and a swipe-dismiss sends a broadcast carrying the id to NotifyCleanReceiver.
     */
    fun buildNotification(
        id: Int,
        contentViews: RemoteViews,
        headsUpViews: RemoteViews,
        bigViews: RemoteViews,
        title: String,
        pendingIntent: PendingIntent
    ): Notification {
        val app = AppUtils.getApplication()
        val sdkInt = Build.VERSION.SDK_INT

        val builder = NotificationCompat.Builder(app, "CHANNEL_NOTIFY")

        // Dismissing the notification is reported to NotifyCleanReceiver
        val cleanIntent = Intent(app, NotifyCleanReceiver::class.java)
        cleanIntent.putExtra("KEY_NOTIFY_ID", id)

        // API 31+ needs an explicit mutability flag.
        val deleteFlags = (if (sdkInt >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
        // Request code 5000 + id gives each notification id its own delete intent, so id 902 uses
        // 5902. With FLAG_UPDATE_CURRENT, a re-post replaces that intent's extras instead of
        // creating a new one.
        val deletePendingIntent = PendingIntent.getBroadcast(
            app,
            5000 + id,
            cleanIntent,
            deleteFlags
        )

        builder.setCustomContentView(contentViews)
        builder.setSmallIcon(R.drawable.aw)
        builder.setAutoCancel(true)

        builder.setDeleteIntent(deletePendingIntent)

        builder.setCustomBigContentView(bigViews)
        builder.setCustomHeadsUpContentView(headsUpViews)
        builder.setContentTitle(title)
        builder.setContentIntent(pendingIntent)

        // Ids 901 and 906 (the id of type 408) are left ungrouped. Every other id gets a group key
        // built from "group" and its own id.
        if (id != 901 && id != 906) {
            builder.setGroup(StringHelper.appendInt("group", id))
        }

        return builder.build()
    }

    /**
     * Turns the type codes accepted by showPushNotification into the labels sent with analytics
     * events; any other code yields an empty string.
     */
    fun typeNameOf(type: Int): String {
        if (type == 402) return "news"
        if (type == 406) return "today"
        if (type == 408) return "newfile"
        if (type == 404) return "short"
        if (type == 407) return "weather"
        return ""
    }

    /**
     * Briefly acquires a screen-waking wake lock and releases it at once, unless q0_2.x() returns
     * true. Any failure, such as a missing service, is only printed.
     */
    fun wakeUpScreen(context: Application) {
        try {
            if (!q0_2.x()) {
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

                // 805306394 is FULL_WAKE_LOCK | ACQUIRE_CAUSES_WAKEUP | ON_AFTER_RELEASE
                val wl = powerManager.newWakeLock(
                    805306394,
                    context.javaClass.name
                )
                // The 100 ms timeout bounds the lock even if release were skipped; the release
                // right after ends it immediately.
                wl.acquire(100L)
                wl.release()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only once the notification is posted and the follow-up steps finish. It returns
     * false when a check fails, when the type is unknown, or on any error other than cancellation.
     * force skips the orientation and initialized checks but not the permission check.
     */
    suspend fun showPushNotification(type: Int, config: NotificationConfig, force: Boolean): Boolean {
        try {
            if (!force) {
                // Each early return stores LAST_SHOW_NOTIFY as the current time minus 905000 ms;
                // at 1,000,000,000 ms it stores 999,095,000.
                if (BaseApplication.orientation != 1) {
                    val lastNotifyKey = "LAST_SHOW_NOTIFY"
                    val currentTime = System.currentTimeMillis() - 905000L
                    MmkvStore.put(currentTime, lastNotifyKey)
                    return false
                }

                if (BaseApplication.initialized) {
                    val lastNotifyKey = "LAST_SHOW_NOTIFY"
                    val currentTime = System.currentTimeMillis() - 905000L
                    MmkvStore.put(currentTime, lastNotifyKey)
                    return false
                }
            }

            // The permission check runs even when force is true.
            val permissionGranted = AppHelper.checkNotifyPermission(true)
            if (!permissionGranted) {
                val lastNotifyKey = "LAST_SHOW_NOTIFY"
                val currentTime = System.currentTimeMillis() - 905000L
                MmkvStore.put(currentTime, lastNotifyKey)
                return false
            }

            var id: Int
            var contentViews: RemoteViews
            var headsUpViews: RemoteViews
            var bigViews: RemoteViews

            // Each type takes content, heads-up and expanded views from its own helper. Type 408
            // reuses the heads-up views as the expanded view, and type 407 reuses the content
            // views as the heads-up view.
            if (type == 402) {
                contentViews = NotificationHelper2.createCustomLayoutView(config, config.layoutId)
                headsUpViews = NotificationHelper2.createCustomLayoutView(config, config.altLayoutId)
                bigViews = NotificationHelper2.createExpandedView(config)
            } else if (type == 406) {
                contentViews = NotificationHelper.createSimpleViews(config, config.layoutId)
                headsUpViews = NotificationHelper.createSimpleViews(config, config.altLayoutId)
                bigViews = NotificationHelper.createTextViews(config)
            } else if (type == 408) {
                contentViews = NotificationHelper.createBannerViews(config, config.layoutId)
                headsUpViews = NotificationHelper.createBannerViews(config, config.altLayoutId)
                bigViews = headsUpViews
            } else if (type == 404) {
                contentViews = NotificationHelper3.createNotificationViewWithLayout(config, config.layoutId)
                headsUpViews = NotificationHelper3.createNotificationViewWithLayout(config, config.altLayoutId)
                bigViews = NotificationHelper3.createNotificationView(config)
            } else if (type == 407) {
                // On API 31+ the weather content uses layoutId, and below that altLayoutId; the
                // expanded view is the same either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    contentViews = NotificationHelper.createWeatherLayoutViews(config, config.layoutId)
                    bigViews = NotificationHelper.createWeatherViews(config)
                } else {
                    contentViews = NotificationHelper.createWeatherLayoutViews(config, config.altLayoutId)
                    bigViews = NotificationHelper.createWeatherViews(config)
                }
                headsUpViews = contentViews
            } else {
                // Unknown types return false before anything is built, posted or reported, and
                // without touching LAST_SHOW_NOTIFY.
                return false
            }

            val sdk = Build.VERSION.SDK_INT
            var needPadding = false

            // Padding applies below API 31, and on API 32+ only when the MIUI version property is
            // non-empty; on API 31 itself it never applies.
            if (sdk >= 31) {
                val miuiVersion = SystemProperties.getSystemProperty("ro.miui.ui.version.name")
                if (!TextUtils.isEmpty(miuiVersion) && sdk != Build.VERSION_CODES.S) {
                    needPadding = true
                }
            } else {
                needPadding = true
            }

            if (needPadding) {
                val paddingValue = notificationPadding
                // Heads-up views get right padding only, content views get both sides, and the
                // expanded views stay unpadded.
                headsUpViews.setViewPadding(R.id.c9g, 0, 0, paddingValue, 0)
                contentViews.setViewPadding(R.id.c9g, paddingValue, 0, paddingValue, 0)
            }

            // Determine notification ID based on type
            id = -1
            if (type == 402) id = 902
            else if (type == 408) id = 906
            else if (type == 404) id = 904
            else if (type == 407) id = 905
            else if (type == 406) id = 907

            val pendingIntent = config.pendingIntent

            // The same config.pendingIntent handles taps on the root view of all three layouts and
            // is also the notification's content intent.
            headsUpViews.setOnClickPendingIntent(R.id.c9g, pendingIntent)
            contentViews.setOnClickPendingIntent(R.id.c9g, pendingIntent)
            bigViews.setOnClickPendingIntent(R.id.c9g, pendingIntent)

            val notification = buildNotification(
                id,
                contentViews,
                headsUpViews,
                bigViews,
                config.title,
                config.pendingIntent
            )

            // Clears FLAG_ONGOING_EVENT so the posted notification can be swiped away, which lets
            // the delete intent fire.
            notification.flags = notification.flags and Notification.FLAG_ONGOING_EVENT.inv()

            // Only the notify call runs on Dispatchers.Main; the reporting below resumes on the
            // caller's dispatcher.
            withContext(Dispatchers.Main) {
                val manager = AppUtils.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.notify(id, notification)
            }

            // Reporting, wake-up and the ad preload run only after notify. If any of them throws,
            // the method returns false even though the notification is already showing.
            EventReporter.trackEventWithArg("HB_push_show", typeNameOf(type))

            TaskHolder.reportStopId(EventReporter.config, typeNameOf(type))

            wakeUpScreen(AppUtils.getApplication())

            AdManager.preloadInsertInDaytime("Push")

            return true
        } catch (e: Throwable) {
            // Rethrowing CancellationException lets coroutine cancellation propagate; every other
            // error is printed and becomes false.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }

        return false
    }
}
