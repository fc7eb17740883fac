/*
 * A one-argument callback whose behaviour is set by which constructor built it. Type 0 reads p1 as
 * a success flag, and type 1 reads it as a flag whose false value marks the unfavourable outcome.
 * On that unfavourable branch, both types push a status code to the notifier's speed update and to
 * NotificationHelper.notifyStatus. Otherwise both cancel the task's notification and call
 * ForegroundServiceHelper.update(true) while DownloadForegroundService is running. Type 1 also
 * drops the task from DownloadHelper.tasksById on every call.
 */
package app.download2

import app.download.DownloadHelper
import app.download.model.DownloadFailedEvent
import com.liulishuo.okdownload.DownloadTask as DownloadJob
import com.liulishuo.okdownload.SpeedCalculator as DownloadOptions
import com.tools.web.hi.browser.download.DownloadForegroundService
import download.notify.NotificationHelper
import bus.EventBus as EventHub
import foreground.ForegroundHelper as ForegroundServiceHelper

class DownloadResultHandler : Function1<Any, Unit> {
    @JvmField
    val type: Int

    @JvmField
    val notifier: DownloadProgressListener
    @JvmField
    val task: DownloadJob?
    @JvmField
    val options: DownloadOptions

    /**
     * Passing the notifier first selects type 0; the two constructors differ only in parameter
     * order.
     */
    constructor(
        notifier: DownloadProgressListener,
        task: DownloadJob?,
        options: DownloadOptions
    ) {
        this.type = 0
        this.notifier = notifier
        this.task = task
        this.options = options
    }

    /**
     * Passing the task first selects type 1.
     */
    constructor(
        task: DownloadJob?,
        notifier: DownloadProgressListener,
        options: DownloadOptions
    ) {
        this.type = 1
        this.notifier = notifier
        this.task = task
        this.options = options
    }

    /**
     * p1 must be a Boolean, or the cast throws, and task must be non-null, or the !! throws.
     */
    override fun invoke(p1: Any): Unit {
        when (type) {
            0 -> {
                val success: Boolean =
                    p1 as Boolean
                if (!success) {
                    // On failure, status 3 goes to both the speed update and the notification, and
                    // then a DownloadFailedEvent carries the url and the filename, empty if null.
                    notifier.launchSpeedUpdate(task!!, options, 3)
                    NotificationHelper.notifyStatus(3, task)
                    val downloadJob: DownloadJob = task
                    val name: String =
                        (downloadJob.filename ?: "")
                    EventHub.channel(DownloadFailedEvent::class.java.name)
                        .post(DownloadFailedEvent(downloadJob.url, name))
                    return
                }
                NotificationHelper.cancelNotification(
                    (task)!!.id
                )
                if (DownloadForegroundService.running) {
                    ForegroundServiceHelper.update(
                        true
                    )
                }
            }

            else -> {
                val interrupted: Boolean = (p1) as Boolean
                // The removal comes before the flag check, so it happens on both branches.
                DownloadHelper.tasksById.remove((task)!!.id)
                // When p1 is false, status 9 is reported and the foreground helper is updated with
                // false instead of true.
                if (!interrupted) {
                    notifier.launchSpeedUpdate(
                        task,
                        options, 9
                    )
                    NotificationHelper.notifyStatus(9, task)
                    if (DownloadForegroundService.running) ForegroundServiceHelper.update(false)
                    return
                }
                NotificationHelper.cancelNotification(
                    task.id
                )
                if (DownloadForegroundService.running) {
                    ForegroundServiceHelper.update(
                        true
                    )
                }
            }
        }
    }
}
