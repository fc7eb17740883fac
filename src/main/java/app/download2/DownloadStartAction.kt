/*
 * Runs once a download has finished, after a 2-second suspend. It clears the task's callbacks and
 * progress notification and allocates a new notification id. It then posts a DownloadInfo at 100
 * percent and, when notification permission is granted, builds a completion notification and
 * launches a coroutine to show it. Any throwable in that block is printed and not rethrown, so the
 * last step still runs. If the task has both a filename and a file path, it calls
 * DownloadHelper.onDownloadFinished and posts a ConvertJob.
 */
package app.download2

import app.browser.ads.AppHelper
import app.browser.ads.UrlUtils
import app.download.DownloadHelper
import app.download.model.ConvertJob
import app.download.model.DownloadInfo
import com.liulishuo.okdownload.DownloadTask as DownloadJob
import app.util2.AppUtils
import com.tools.web.hi.browser.R
import app.coroutines.Coroutines
import download.notify.NotificationHelper
import download.notify.NotifyByIdTask
import bus.EventBus as EventHub
import format.ByteFormatter
import kotlin.jvm.internal.Ref
import app.util.ViewUtils

class DownloadStartAction(@JvmField val task: DownloadJob?) {
    suspend fun run() {
        Coroutines.delay(2000L)
        // The !! throws for a null task; after it, task is smart-cast to non-null for the later
        // lines.
        DownloadHelper.removeCallbacks((task)!!.id)
        val downloadJob = this.task
        try {
            NotificationHelper.cancelNotification(
                task.id
            )
            val downloadResponse = downloadJob.info
            // When the task has no info yet, the total size is treated as 0.
            val bytesTotal: Long = downloadResponse?.totalLength ?: 0
            val name: String = downloadJob.filename ?: ""
            val extension = UrlUtils.getExtension(name)
            ByteFormatter.format(bytesTotal)
            val url = downloadJob.url
            // Ids are offset by 5000 from the counter. For example, a counter of 7 gives id 5007,
            // stored under url plus name, and the increment makes the next one 5008.
            val notificationCounter: Int = NotificationHelper.notificationCounter + 5000
            NotificationHelper.notificationIds.put(url + name, notificationCounter)
            NotificationHelper.notificationCounter = NotificationHelper.notificationCounter + 1
            EventHub.channel(DownloadInfo::class.java.name)
                .post(DownloadInfo(url, name, 100, bytesTotal, "", false))
            if (AppHelper.checkNotifyPermission(false)) {
                val completeLabel: String = AppUtils.getContext().getString(R.string.download_complete)
                val contentView = NotificationHelper.createNotificationView(
                    notificationCounter,
                    ViewUtils.iconForExtension(extension),
                    completeLabel, name
                )
                // The Ref holder gives NotifyByIdTask access to the built notification.
                val notificationHolder = Ref.ObjectRef<Any?>()
                notificationHolder.element = NotificationHelper.buildNotification(
                    contentView,
                    true,
                    AppUtils.getContext().getString(R.string.download_complete) + " " + task.filename
                )
                Coroutines
                    .launch(Coroutines.appScope(),
                       null,
                       null,
                       NotifyByIdTask(notificationCounter, notificationHolder, null),
                       3
                    )
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        // This sits outside the try, so a failure while building the notification does not skip
        // it.
        val fileName: String? = task.filename
        val file = task.file
        val absolutePath: String? = file?.absolutePath
        val url = task.url
        if (fileName != null && absolutePath != null) {
            DownloadHelper.onDownloadFinished(url, fileName, absolutePath)
            EventHub.channel(ConvertJob::class.java.name)
                .post(ConvertJob(url, fileName, absolutePath, fileName))
        }
    }
}
