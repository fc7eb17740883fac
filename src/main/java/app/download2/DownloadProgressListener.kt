/*
 * Engine callbacks reach DownloadProgressListener, but only progress and taskEnd do any work.
 * Progress calls pass through shouldNotify. It lets one pass through every three seconds, timed by
 * lastNotifyTime, which all tasks share. A pass launches an update marked 2, posts a DownloadInfo
 * to the event bus and, when notification permission is granted, builds the progress notification
 * and hands it to NotifyDownloadTask. taskEnd launches a coroutine for each end cause; inside it
 * the mark is written first and the follow-up actions run after it.
 */
package app.download2

import com.tools.web.hi.browser.R
import android.app.Notification
import android.os.SystemClock
import bus.EventBus
import com.liulishuo.okdownload.DownloadTask as DownloadJob
import com.liulishuo.okdownload.SpeedCalculator as DownloadOptions
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.download.DownloadForegroundService
import push.NotificationConfig
import app.data.TaskHolder
import app.download.model.DownloadInfo
import format.ByteFormatter
import app.util.ViewUtils
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.coroutines.Coroutines
import download.notify.NotificationHelper
import download.notify.NotifyDownloadTask
import app.background.EventReporter
import app.background.config
import app.browser.ads.AppHelper
import app.browser.ads.UrlUtils as FileNameUtils
import app.browser.ads.ToastHelper

/**
 * Receives download-engine callbacks; the engine's listener base keeps the per-task byte and speed
 * counts, and this posts throttled progress to the event bus and a notification.
 */
class DownloadProgressListener : DownloadListener4WithSpeed() {

    override fun taskStart(task: DownloadJob) {
    }

    override fun connectStart(task: DownloadJob, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {
    }

    override fun connectEnd(task: DownloadJob, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
    }

    override fun infoReady(task: DownloadJob, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
    }

    override fun progressBlock(task: DownloadJob, blockIndex: Int, currentBlockOffset: Long, blockSpeed: DownloadOptions) {
    }

    override fun progress(task: DownloadJob, currentOffset: Long, taskSpeed: DownloadOptions) {
        // Every engine progress call goes through the throttle. currentOffset is the number of
        // bytes downloaded so far, and it is passed on as totalBytes, not as the file size.
        shouldNotify(task, currentOffset, taskSpeed)
    }

    override fun blockEnd(task: DownloadJob, blockIndex: Int, info: BlockInfo?, blockSpeed: DownloadOptions) {
    }

    /**
     * A finished task is marked 4, then runs the finish handling; a cancelled (paused) one is
     * marked 3, then the open list told so and its progress notification taken away
     * (DownloadResultHandler, interrupted); a failed one 9, its progress notification replaced by
     * the failed notice (DownloadResultHandler, not interrupted). Each list hears of it after the write.
     */
    override fun taskEnd(task: DownloadJob, cause: EndCause, realCause: Exception?, taskSpeed: DownloadOptions) {
        // Each branch is launched on ToastHelper.appScope, so the engine's callback thread returns
        // at once. Within one branch the run calls happen in order, but branches for different
        // tasks may interleave.
        when (cause) {
            EndCause.COMPLETED -> ToastHelper.appScope.launch {
                UpdateProgressAction(task, taskSpeed, 4).run()
                DownloadStartAction(task).run()
            }
            EndCause.CANCELED -> ToastHelper.appScope.launch {
                UpdateProgressAction(task, taskSpeed, 3).run()
                EventBus.get<DownloadInfo>(DownloadInfo::class.java.name)
                    .post(DownloadInfo(task.getUrl(), task.filename ?: "", 0, task.info?.totalOffset ?: 0L, taskSpeed.speed(), true))
                // this@DownloadProgressListener passes the listener itself, because inside launch
                // a bare this means the coroutine scope.
                DownloadResultHandler(task, this@DownloadProgressListener, taskSpeed).invoke(true)
            }
            else -> ToastHelper.appScope.launch {
                UpdateProgressAction(task, taskSpeed, 9).run()
                DownloadFailedAction(task).run()
                DownloadResultHandler(task, this@DownloadProgressListener, taskSpeed).invoke(false)
            }
        }
    }

    /**
     * Shared by every task this listener serves, so one task's pass can hold back another task's
     * notification for three seconds. It starts at 0, so the first call passes as soon as elapsed
     * realtime is over 3000 ms.
     */
    var lastNotifyTime = 0L

    fun shouldNotify(task: DownloadJob, totalBytes: Long, taskSpeed: DownloadOptions) {
        // elapsedRealtime keeps counting while the device sleeps and is not moved by wall-clock
        // changes, so the three-second gap holds.
        if (SystemClock.elapsedRealtime() - lastNotifyTime > 3000L) {
            lastNotifyTime = SystemClock.elapsedRealtime()
            taskSpeed.speed()
            launchSpeedUpdate(task, taskSpeed, 2)

            val helper = NotificationHelper
            // Locale.ROOT makes the uppercasing the same on every device locale.
            val speedUpper = taskSpeed.speed().uppercase(Locale.ROOT)
            try {
                val fileName = task.filename ?: ""
                val totalLength = task.info?.totalLength ?: 0L
                val downloadedStr = ByteFormatter.format(totalBytes)
                val totalStr = ByteFormatter.format(totalLength)
                // For example, 31457280 downloaded of 125829120 gives 100*31457280/125829120 = 25.
                // Multiplying before dividing keeps integer precision, and a length of 0 (unknown)
                // gives 0 instead of a division by zero.
                val progress = if (totalLength > 0L) ((100 * totalBytes) / totalLength).toInt() else 0
                val ext = FileNameUtils.extension(fileName)

                // This post happens before the permission check, so in-app listeners get progress
                // even when notifications are blocked.
                EventBus.get<DownloadInfo>(DownloadInfo::class.java.name)
                    .post(DownloadInfo(task.getUrl(), fileName, progress, totalBytes, speedUpper, false))

                if (AppHelper.checkNotifyPermission(false)) {
                    val progressText = "$downloadedStr/$totalStr"
                    val percentText = "$progress%"
                    val iconRes = ViewUtils.iconFor(ext)

                    val contentView = NotificationHelper.buildProgressView(fileName, progressText, speedUpper, percentText, iconRes, R.drawable.ic_pause, progress)

                    val channel = NotificationConfig.bitmapsByNotifyId
                    val contentIntent = NotificationHelper.buildContentIntent(helper)
                    // A null intent just leaves the view without that click handler.
                    if (contentIntent != null) {
                        contentView.setOnClickPendingIntent(R.id.download_notify_root, contentIntent)
                    }
                    val taskId = task.getId()
                    val taskUrl = task.getUrl()
                    val actionIntent = NotificationHelper.buildActionIntent(taskId, 3, taskUrl, fileName)
                    if (actionIntent != null) {
                        contentView.setOnClickPendingIntent(R.id.download_notify_action, actionIntent)
                    }

                    val downloadingLabel = BaseApplication.instance.getString(R.string.download_task)
                    val notificationTitle = downloadingLabel + " " + fileName

                    val notification = NotificationHelper.buildNotification(contentView, false, notificationTitle)
                    val foregroundId = DownloadForegroundService.notificationId
                    // lastNotification is replaced only when no foreground id is recorded or this
                    // task owns it. That keeps another download from overwriting the foreground
                    // task's notification.
                    if (foregroundId == 0 || task.getId() == foregroundId) {
                        NotificationHelper.lastNotification = notification
                    }
                    NotificationHelper.markShown(task.getId())

                    val notifiedSet = NotificationHelper.notifiedIds
                    // notifiedIds makes the "HB_push_show" event and the stop-id report happen
                    // once per task id, not on every three-second pass.
                    if (!notifiedSet.contains(task.getId())) {
                        EventReporter.trackEventWithArg("HB_push_show", "downloading")
                        TaskHolder.reportStopId(EventReporter.config, "downloading")
                        notifiedSet.add(task.getId())
                    }

                    // FLAG_ONGOING_EVENT keeps the user from swiping the notification away while
                    // the download runs.
                    notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
                    val notifyTaskScope = MainScope()
                    // The finished notification goes to NotifyDownloadTask on a fresh MainScope.
                    Coroutines.launch(notifyTaskScope, null, null, NotifyDownloadTask(task, notification, null), 3)
                }
            } catch (t: Throwable) {
                // A throwable while building the notification is printed and dropped, so it never
                // reaches the engine callback. The bus post above has already gone out by then.
                t.printStackTrace()
            }
        }
    }

    /**
     * The launch is fire-and-forget, so the mark-2 update may land after the bus post that follows
     * in shouldNotify.
     */
    fun launchSpeedUpdate(task: DownloadJob, speed: DownloadOptions, notifyInterval: Int) {
        val scope = ToastHelper.appScope
        val action = UpdateProgressAction(task, speed, notifyInterval)
        scope.launch { action.run() }
    }
}
