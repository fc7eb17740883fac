/*
 * Reports a failed download: it logs an analytics event and shows a failure toast. It then posts
 * two event-bus messages: a FileLink with the task's filename and url, and a
 * DownloadRedotCounter(false).
 */
package app.download2

import app.browser.ads.ToastHelper
import app.background.EventReporter
import app.download.model.DownloadRedotCounter
import app.download.model.FileLink
import com.liulishuo.okdownload.DownloadTask as DownloadJob
import com.tools.web.hi.browser.R
import bus.EventBus as EventHub

class DownloadFailedAction(@JvmField val task: DownloadJob?) {
    fun run() {
        EventReporter.trackEvent("HB_Download_result_failed", null)
        ToastHelper.toastRes(R.string.download_fail)
        val downloadJob = this.task
        // The task must be non-null here, or this throws; a missing filename is sent as an empty
        // string.
        val name: String = downloadJob!!.filename ?: ""
        EventHub.channel(FileLink::class.java.name).post(FileLink(name, downloadJob.url))
        EventHub.channel(DownloadRedotCounter::class.java.name).post(DownloadRedotCounter(false))
    }
}
