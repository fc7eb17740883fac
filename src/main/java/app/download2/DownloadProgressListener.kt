package app.download2

import android.app.Notification
import android.os.SystemClock
import breakpoint.DownloadResponse
import bus.EventBus
import app.web2.MultiCallbackAdapter
import cause.ConnectInfo
import cause.EndStatus
import com.facebook.s_2
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.download.DownloadForegroundService
import push.NotificationConfig
import app.data.HistoryWriteDao
import app.data.TaskHolder
import app.download3.DownloadJob
import engine.DownloadListener
import app.download3.DownloadOptions
import app.download.model.DownloadInfo
import format.ByteFormatter
import app.util.ViewUtils
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import download.notify.NotificationHelper
import download.notify.NotifyDownloadTask
import app.background.EventReporter
import app.background.config
import app.browser.ads.AppHelper
import util.FileNameUtils
import app.browser.ads.ToastHelper

/**
 * Receives download-engine callbacks, keeps per-task byte and speed counts through dispatcher, and
 * posts throttled progress to the event bus and a notification.
 */
class DownloadProgressListener : DownloadListener {
    val dispatcher: HistoryWriteDao

    init {
        // This listener is both primary and, through the adapter, secondary.target. onProgress
        // casts secondary.target back to DownloadProgressListener, so that cast relies on this
        // wiring.
        val multiCallback = MultiCallbackAdapter()
        dispatcher = HistoryWriteDao(s_2())
        dispatcher.primary = this
        multiCallback.target = this
        dispatcher.secondary = multiCallback
    }

    override fun onConnected(task: DownloadJob, connectInfo: DownloadResponse, reason: ConnectInfo) {
        dispatcher.record(task, connectInfo)
    }

    override fun onDownloadStarted(task: DownloadJob, reason: DownloadResponse) {
        dispatcher.record(task, reason)
    }

    override fun onBlockStart(task: DownloadJob, blockId: Int, speed: Long) {
        task.response
        val record = dispatcher.state.get(task)
        if (record != null) {
            val secondary = dispatcher.secondary
            if (secondary != null) {
                val speedEstimator = record.blockSpeeds[blockId]
                // lastTime is written under the estimator's own lock, so the block's timing start
                // is stamped under that lock.
                synchronized(speedEstimator) {
                    speedEstimator.lastTime = SystemClock.uptimeMillis()
                }

                if (secondary.target != null) {
                    val blockBytes = record.info.getBlock(blockId)
                    val est = record.blockSpeeds[blockId]
                    task.response?.request.url
                    task.response?.contentLength()
                    task.response?.close()
                    blockBytes?.speed.get()
                    est.speed()
                }
            } else if (dispatcher.primary != null) {
                record.info.getBlock(blockId)
            }
        }
    }

    override fun onBlockEnd(task: DownloadJob, blockId: Int, speed: Long) {
    }

    override fun onRequestHeaders(task: DownloadJob, blockId: Int, headers: Map<*, *>) {
        task.response?.request.url
        task.response?.contentLength()
        task.response?.close()
    }

    override fun onResponseHeaders(task: DownloadJob, blockId: Int, headers: Map<*, *>) {
    }

    override fun onResponseCode(blockId: Int, code: Int, task: DownloadJob, headers: Map<*, *>) {
        task.response?.request.url
        task.response?.contentLength()
        task.response?.close()
    }

    override fun onProgress(task: DownloadJob, blockId: Int, delta: Long) {
        task.response
        val record = dispatcher.state.get(task)
        if (record != null) {
            // The block's byte count and the task total grow by the same delta, so the total stays
            // the sum of the blocks' progress.
            val bytes = (record.blockBytes[blockId] + delta)
            record.blockBytes.put(blockId, bytes)
            record.totalBytes = record.totalBytes + delta
            val secondary = dispatcher.secondary
            if (secondary != null) {
                // Speed estimators are fed only while a secondary callback is attached.
                record.blockSpeeds[blockId].addBytes(delta)
                record.taskSpeed.addBytes(delta)
                if (secondary.target != null) {
                    record.blockBytes[blockId]!!
                    val speed = record.blockSpeeds[blockId]
                    task.response?.request.url
                    task.response?.contentLength()
                    task.response?.close()
                    speed.speed()
                    val listener = secondary.target as DownloadProgressListener
                    val totalBytes = record.totalBytes
                    listener.shouldNotify(task, totalBytes, record.taskSpeed)
                }
            }
        }
    }

    var lastNotifyTime = 0L

    fun shouldNotify(task: DownloadJob, totalBytes: Long, taskSpeed: DownloadOptions) {
        // Throttles updates to one per 3000 ms of elapsedRealtime, which keeps counting during
        // deep sleep. The timestamp is set before the work, so a failure below still waits out the
        // full interval.
        if (SystemClock.elapsedRealtime() - lastNotifyTime > 3000L) {
            lastNotifyTime = SystemClock.elapsedRealtime()
            task.response?.request.url
            task.response?.contentLength()
            taskSpeed.speed()
            launchSpeedUpdate(task, taskSpeed, 2)

            val helper = NotificationHelper
            // Locale.ROOT keeps the casing the same on every device locale, for example Turkish
            // "i".
            val speedUpper = taskSpeed.speed().uppercase(Locale.ROOT)
            try {
                val fileName = task.nameHolder.name ?: ""
                val totalLength = task.response?.contentLength() ?: 0L
                val downloadedStr = ByteFormatter.format(totalBytes)
                val totalStr = ByteFormatter.format(totalLength)
                // Multiplying by 100 before dividing keeps the integer percent exact: 512 of 2048
                // bytes gives 25. An unknown or zero length shows 0 instead of dividing by zero.
                val progress = if (totalLength > 0L) ((100 * totalBytes) / totalLength).toInt() else 0
                val ext = FileNameUtils.extension(fileName)

                // The in-app event is posted whether or not notification permission is granted.
                EventBus.get<DownloadInfo>(DownloadInfo::class.java.name)
                    .post(DownloadInfo(task.getUrl(), fileName, progress, totalBytes, speedUpper, false))

                if (AppHelper.checkNotifyPermission(false)) {
                    val progressText = "$downloadedStr/$totalStr"
                    val speedText = speedUpper
                    val percentText = "$progress%"
                    val iconRes = ViewUtils.iconFor(ext)

                    val title = fileName
                    val message = progressText
                    val topLabel = speedText
                    val bottomLabel = percentText
                    val viewsText2 = iconRes
                    val progressPercent = progress

                    val contentView = NotificationHelper.buildProgressView(title, message, topLabel, bottomLabel, viewsText2, 2131232608, progressPercent)

                    val channel = NotificationConfig.bitmapsByNotifyId
                    val contentIntent = NotificationHelper.buildContentIntent(helper)
                    if (contentIntent != null) {
                        contentView.setOnClickPendingIntent(2131363866, contentIntent)
                    }
                    val taskId = task.getId()
                    val taskUrl = task.getUrl()
                    val actionIntent = NotificationHelper.buildActionIntent(taskId, 3, taskUrl, fileName)
                    if (actionIntent != null) {
                        contentView.setOnClickPendingIntent(2131363208, actionIntent)
                    }

                    val downloadingLabel = BaseApplication.instance.getString(2131952214)
                    val notificationTitle = downloadingLabel + " " + fileName

                    val notification = NotificationHelper.buildNotification(contentView, false, notificationTitle)
                    val foregroundId = DownloadForegroundService.notificationId
                    // The stored notification is replaced only when no foreground notification is
                    // active or this task owns it, so one task cannot overwrite another's.
                    if (foregroundId == 0 || task.getId() == foregroundId) {
                        NotificationHelper.lastNotification = notification
                    }
                    NotificationHelper.markShown(task.getId())

                    val notifiedSet = NotificationHelper.notifiedIds
                    // The "downloading" show event is reported once per task id, not on every
                    // refresh.
                    if (!notifiedSet.contains(task.getId())) {
                        EventReporter.trackEventWithArg("HB_push_show", "downloading")
                        TaskHolder.reportStopId(EventReporter.config, "downloading")
                        notifiedSet.add(task.getId())
                    }

                    // Marks the notification as ongoing, so it cannot be swiped away while the
                    // download runs.
                    notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
                    val notifyTaskScope = MainScope()
                    notifyTaskScope.launch(block = NotifyDownloadTask(task, notification, null))
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun onHeaders(task: DownloadJob, headers: Map<*, *>) {
    }

    override fun onError(task: DownloadJob, status: EndStatus, error: IOException) {
        synchronized(dispatcher) {
            // The swap runs under the dispatcher lock. The record it replaces goes to the
            // secondary callback.
            val oldRecord = dispatcher.state.put(task, task.response)
            val secondary = dispatcher.secondary
            if (secondary != null) {
                secondary.onDownloadError(task, status, error, oldRecord)
            }
        }
    }

    override fun onCancel(task: DownloadJob) {
        task.response?.request.url
        task.response?.contentLength()
        task.response?.close()
    }

    fun launchSpeedUpdate(task: DownloadJob, speed: DownloadOptions, notifyInterval: Int) {
        // Runs on the shared app scope, so the update is not cancelled with this listener.
        val scope = ToastHelper.appScope
        val action = UpdateProgressAction(task, speed, notifyInterval)
        scope.launch(block = action)
    }
}
