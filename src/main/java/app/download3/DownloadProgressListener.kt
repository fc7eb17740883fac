/*
 * Listens to a group of segment download jobs, and only the end of each task does any work. Each
 * end counts down the pending tasks. A completed segment updates the shared record and progress
 * under the downloader's lock, and the last segment triggers the join and the finish reports. A
 * canceled or failed segment has its partial file deleted, its status saved, its state cleared and
 * a state report launched. The worker's untyped slots are cast to fixed types throughout, and the
 * worker is notified once no tasks remain.
 */
package app.download3

import app.background.EventReporter
import app.browser.ads.ToastHelper
import app.browser.ads.UrlUtils
import app.data.StreamInfo as DownloadFile
import app.data.DownloadRecord
import app.download.DownloadHelper
import app.download.DownloadWorker
import app.download.HlsDownloader
import app.download.joinSegments
import app.download.ReportDownloadEventCoroutine
import app.download.ReportDownloadStateCoroutine
import files.FileUtils
import com.liulishuo.okdownload.DownloadContext as JobGroup
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask as DownloadJob
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo as DownloadResponse
import com.liulishuo.okdownload.core.cause.EndCause as TaskEndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause as ResumeCause
import app.coroutines.Coroutines
import kotlin.jvm.internal.Ref.IntRef
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

class DownloadProgressListener(
    val context: JobGroup,
    val state: DownloadWorker,
    taskCount: Int
) : DownloadListener {

    /**
     * Starts at the task count and drops by one on each taskEnd, so the group is treated as done
     * once every task has ended.
     */
    val pendingCount = AtomicInteger(taskCount)

    /**
     * The callbacks from here up to taskEnd are left empty, so start, connect and fetch events
     * have no effect.
     */
    override fun downloadFromBeginning(p0: DownloadJob, p1: DownloadResponse, p2: ResumeCause) {}

    override fun downloadFromBreakpoint(
        p0: DownloadJob,
        p1: DownloadResponse
    ) {
    }

    override fun fetchStart(
        p0: DownloadJob,
        p1: Int,
        p2: Long
    ) {
    }

    override fun fetchProgress(
        p0: DownloadJob,
        p1: Int,
        p2: Long
    ) {
    }

    override fun connectStart(
        p0: DownloadJob,
        p1: Int,
        p2: MutableMap<String, MutableList<String>>
    ) {
    }

    override fun connectTrialEnd(
        p0: DownloadJob,
        p1: Int,
        p2: MutableMap<String, MutableList<String>>
    ) {
    }

    override fun connectEnd(
        p2: DownloadJob,
        p0: Int,
        p1: Int,
        p3: MutableMap<String, MutableList<String>>
    ) {
    }

    override fun fetchEnd(
        p0: DownloadJob,
        p1: Int,
        p2: Long
    ) {
    }

    override fun connectTrialStart(
        p0: DownloadJob,
        p1: MutableMap<String, MutableList<String>>
    ) {
    }

    override fun taskStart(p0: DownloadJob) {
    }

    override fun taskEnd(
        job: DownloadJob,
        result: TaskEndCause,
        exception: Exception?
    ) {
        // The decrement comes before the isStarted check, so ends from a group that has not
        // started still count toward completion.
        val remaining = pendingCount.decrementAndGet()
        val worker = state

        if (context.isStarted) {
            when (result) {
                TaskEndCause.COMPLETED -> {
                    // Each slot must hold the type it is cast to, or the completed branch throws.
                    val tracker = worker.owner as HlsDownloader
                    val taskCounter = worker.taskRef as IntRef
                    val downloadInfo = worker.appContext as DownloadRecord
                    val progressHolder = worker.statusRef as IntRef
                    val targetFile = worker.scope as DownloadFile

                    // Defensive: prevent concurrent mutation
                    synchronized(tracker.lock) {
                        // Update task counters
                        taskCounter.element++

                        // Increase completed media segments
                        downloadInfo.tsCompleteSize = (downloadInfo.tsCompleteSize ?: 0) + 1

                        val taskCount = progressHolder.element
                        // The progress is completed segments divided by total segments, and a null
                        // tsSize is treated as 1. For example, 3 of 10 gives 0.3 and a position of
                        // 30.
                        val progressPercent =
                            (downloadInfo.tsCompleteSize!! * 1.0 / (downloadInfo.tsSize ?: 1)).apply {
                                // The apply block sets the status to 2 and adds the segment file's
                                // length to both currentSize and fileSize; a null file adds 0.
                                targetFile.retryLimit = 2
                                downloadInfo.currentSize =
                                    (downloadInfo.currentSize ?: 0L) + (job.file?.length() ?: 0L)
                                downloadInfo.fileSize =
                                    (downloadInfo.fileSize ?: 0L) + (job.file?.length() ?: 0L)
                            }

                        // Progress stays below 100 until every segment is done
                        targetFile.position = (progressPercent * 100).toInt()
                        // With 10 of 10 segments the position would be 100, so it is held at 99
                        // and completion is marked by the finishing branch below.
                        if (targetFile.position == 100) {
                            targetFile.position = 99
                        }

                        HlsDownloader.updateRecord(targetFile, downloadInfo)
                    }

                    val currentTime = System.currentTimeMillis()

                    // Finalize if all media segments are downloaded
                    val record = worker.appContext as DownloadRecord
                    // A null tsSize never equals the count, so finishing needs a known
                    // total.
                    if (record.tsCompleteSize == record.tsSize) {
                        (worker.owner as HlsDownloader).finished = true

                        // Finishing sets the status to 10, saves the record, then joins the
                        // segments before the event is reported.
                        val finalFile = worker.scope as DownloadFile
                        finalFile.retryLimit = 10
                        HlsDownloader.updateRecord(finalFile, worker.appContext as DownloadRecord)
                        (worker.owner as HlsDownloader).joinSegments(record, finalFile)

                        // The report runs as a coroutine on the app scope, so this thread does not
                        // wait for it.
                        Coroutines.launch(ToastHelper.appScope, null, null, ReportDownloadEventCoroutine(
                                worker.scope as DownloadFile,
                                null
                            ), 3
                        )
                        EventReporter.trackEvent("HB_Video_download_finish", null)
                    }
                }

                TaskEndCause.CANCELED -> {
                    val targetFile = worker.scope as DownloadFile
                    // A status of 9, set by the ERROR branch, is kept so that a later cancel does
                    // not hide an earlier error; any other status becomes 3.
                    if (targetFile.retryLimit != 9) {
                        targetFile.retryLimit = 3 // mark as canceled
                    }

                    // Delete partially downloaded segment file
                    val segmentFile = File(
                        (worker.serviceBound as File).absolutePath,
                        UrlUtils.toFileName(job.url)
                    ).apply {
                        // The partial file sits in the worker's directory, named from the job URL,
                        // and is deleted only if it exists.
                        if (exists()) FileUtils.delete(this)
                    }

                    HlsDownloader.updateRecord(
                        worker.scope as DownloadFile,
                        worker.appContext as DownloadRecord
                    )

                    // The same cleanup and state report follow both a cancel and an error.
                    DownloadHelper.clear((worker.scope as DownloadFile).state)

                    Coroutines.launch(ToastHelper.appScope, null, null, ReportDownloadStateCoroutine(worker.scope as DownloadFile, null), 3
                    )
                }

                TaskEndCause.ERROR -> {
                    val errorMessage = exception?.message

                    // Delete failed segment file
                    val segmentFile = File(
                        (worker.serviceBound as File).absolutePath,
                        UrlUtils.toFileName(job.url)
                    ).apply {
                        if (exists()) FileUtils.delete(this)
                    }

                    val targetFile = worker.scope as DownloadFile
                    // This is the value that the CANCELED branch leaves unchanged.
                    targetFile.retryLimit = 9

                    HlsDownloader.updateRecord(targetFile, worker.appContext as DownloadRecord)
                    exception?.printStackTrace()

                    DownloadHelper.clear((worker.scope as DownloadFile).state)

                    Coroutines.launch(ToastHelper.appScope, null, null, ReportDownloadStateCoroutine(worker.scope as DownloadFile, null), 3
                    )
                }
                else -> {}
            }
        }

        // Notify caller if all tasks are done
        if (remaining <= 0) {
            // Fires on the end that brings the count to zero, and on any later end.
            state.onStatusChanged(context)
        }
    }
}
