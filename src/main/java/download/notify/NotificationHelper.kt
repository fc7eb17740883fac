package download.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.tools.web.hi.browser.R

/**
 * The notifications of downloads: the progress view of a running download, its action buttons
 * (handled by DownloadEventReceiver), the finished notice, and the ids they are posted under.
 */
object NotificationHelper {

    const val CHANNEL_ID = "CHANNEL_DOWNLOAD"

    /** Named, not linked, so that this class builds apart from the screens and the receiver. */
    private const val DOWNLOAD_ACTIVITY = "com.tools.web.hi.browser.ui.download.DownloadActivity"
    private const val EVENT_RECEIVER = "com.tools.web.hi.browser.download.DownloadEventReceiver"

    /** Advances once per started download; its id is 5000 plus the counter. */
    @JvmField
    var notificationCounter: Int = 0

    /** The id of each started download's notification, by url and name joined. */
    @JvmField
    val notificationIds: HashMap<String, Int> = HashMap()

    /** The ids of downloads whose "downloading" notification was reported shown. */
    @JvmField
    val notifiedIds: MutableSet<Int> = HashSet()

    /** The ids whose notification is on screen now. */
    @JvmField
    val shownIds: MutableSet<Int> = HashSet()

    /** The notification the foreground service shows. */
    @JvmField
    var lastNotification: Notification? = null

    /** The notification the foreground service shows; the same as [lastNotification]. */
    var cachedNotification: Notification?
        get() = lastNotification
        set(value) {
            lastNotification = value
        }

    /** The application context the download engine keeps. */
    private fun context(): Context = OkDownload.with().context()

    private fun manager(): NotificationManager {
        val manager = context().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context().getString(R.string.text_dl), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return manager
    }

    private fun flags(): Int =
        PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)

    /** Opens the download list. */
    @JvmStatic
    fun createContentIntent(helper: NotificationHelper): PendingIntent? {
        val intent = Intent().setClassName(context(), DOWNLOAD_ACTIVITY)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(context(), 0, intent, flags())
    }

    /** Same as [createContentIntent]. */
    @JvmStatic
    fun buildContentIntent(helper: NotificationHelper): PendingIntent? = createContentIntent(helper)

    /**
     * Sends [action] (3 cancel, 4 open, 5 delete, 6 retry) for the download [id] to
     * DownloadEventReceiver.
     */
    @JvmStatic
    fun buildActionIntent(id: Int, action: Int, url: String?, fileName: String?, filePath: String? = null): PendingIntent? {
        val intent = Intent().setClassName(context(), EVENT_RECEIVER)
        intent.putExtra("id", id)
        intent.putExtra("action", action)
        intent.putExtra("url", url)
        intent.putExtra("file_name", fileName)
        intent.putExtra("file_path", filePath)
        return PendingIntent.getBroadcast(context(), id * 10 + action, intent, flags())
    }

    /** The view of a started download: its type icon, a title and the file name. */
    @JvmStatic
    fun createNotificationView(id: Int, iconRes: Int, title: String?, name: String?): RemoteViews {
        val views = RemoteViews(context().packageName, R.layout.notification_download)
        if (iconRes != 0) views.setImageViewResource(R.id.download_notify_icon, iconRes)
        views.setTextViewText(R.id.download_notify_title, title)
        views.setTextViewText(R.id.download_notify_text, name)
        views.setViewVisibility(R.id.download_notify_progress, View.GONE)
        return views
    }

    /**
     * The view of a running download: the file name, the bytes done of the total, the speed and
     * the percent beside a progress bar, and a cancel button drawn with [actionIconRes].
     */
    @JvmStatic
    fun buildProgressView(
        title: String?, message: String?, topLabel: String?, bottomLabel: String?,
        iconRes: Int, actionIconRes: Int, progress: Int,
    ): RemoteViews {
        val views = RemoteViews(context().packageName, R.layout.notification_download)
        if (iconRes != 0) views.setImageViewResource(R.id.download_notify_icon, iconRes)
        views.setTextViewText(R.id.download_notify_title, title)
        views.setTextViewText(R.id.download_notify_text, message)
        views.setTextViewText(R.id.download_notify_top, topLabel)
        views.setTextViewText(R.id.download_notify_bottom, bottomLabel)
        views.setViewVisibility(R.id.download_notify_progress, View.VISIBLE)
        views.setProgressBar(R.id.download_notify_progress, 100, progress.coerceIn(0, 100), false)
        if (actionIconRes != 0) {
            views.setImageViewResource(R.id.download_notify_action, actionIconRes)
            views.setViewVisibility(R.id.download_notify_action, View.VISIBLE)
        }
        return views
    }

    /** A download notification with [views] as its content; [autoCancel] lets a tap remove it. */
    @JvmStatic
    fun buildNotification(views: RemoteViews, autoCancel: Boolean, title: String?): Notification {
        manager()
        val builder = NotificationCompat.Builder(context(), CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(title)
            .setTicker(title)
            .setCustomContentView(views)
            .setContentIntent(createContentIntent(this))
            .setOnlyAlertOnce(true)
            .setAutoCancel(autoCancel)
            .setGroup("Download")
            .setSound(null)
        return builder.build()
    }

    @JvmStatic
    fun markShown(id: Int) {
        shownIds.add(id)
    }

    /** Removes the notification posted under [id]. */
    @JvmStatic
    fun cancel(id: Int) {
        shownIds.remove(id)
        manager().cancel(id)
    }

    /** Same as [cancel]. */
    @JvmStatic
    fun cancelNotification(id: Int) = cancel(id)

    /**
     * The download of [fileName] from [url] runs again (a row's resume): the notice of its earlier
     * end, posted under the id [notificationIds] keeps for them, goes.
     */
    @JvmStatic
    fun notifyDownloadFinished(fileName: String?, url: String?) {
        notificationIds.remove(url + fileName)?.let { cancel(it) }
    }

    /**
     * Replaces the notification of [task] with its end state, failed (3 or 9); a tap opens the
     * download list.
     */
    @JvmStatic
    fun notifyStatus(status: Int, task: DownloadTask) = notifyEnd(task.id, task.filename, status)

    /** Replaces the notification [id] of the download saved as [name] with its end [status]. */
    @JvmStatic
    fun notifyEnd(id: Int, name: String?, status: Int) {
        val title = context().getString(R.string.download_fail)
        val views = createNotificationView(id, 0, title, name)
        manager().notify(id, buildNotification(views, true, "$title ${name ?: ""}"))
    }
}
