package app.download3

import app.background.EventReporter
import app.browser.ads.ToastHelper
import app.browser.ads.UrlUtils
import app.data.StreamInfo as DownloadFile
import app.data.DownloadRecord
import app.download.DownloadErrorCoroutine
import app.download.DownloadHelper
import app.download.DownloadWorker
import app.download.HlsDownloader
import app.download.ReportDownloadEventCoroutine
import app.download.ReportDownloadStateCoroutine
import files.FileUtils
import app.taskcause.ResumeCause
import app.taskcause.TaskEndCause
import app.taskinfo.DownloadResponse
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.IntRef
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

/**
 * taskCount must equal the number of segment jobs, because the owner is notified when the count
 * reaches zero.
 */
class DownloadProgressListener(
    val context: JobGroup,
    val state: DownloadWorker,
    taskCount: Int
) : ObserverWrapper {

    val pendingCount = AtomicInteger(taskCount)

    /**
     * Progress and connect callbacks are ignored; segment state changes only when a task ends.
     */
    override fun onInfoReadyWithCause(p0: DownloadJob, p1: DownloadResponse, p2: ResumeCause) {}

    override fun onInfoReady(
        p0: DownloadJob,
        p1: DownloadResponse
    ) {
    }

    override fun onFetchStart(
        p0: DownloadJob,
        p1: Int,
        p2: Long
    ) {
    }

    override fun onFetchProgress(
        p0: DownloadJob,
        p1: Int,
        p2: Long
    ) {
    }

    override fun onConnectStart(
        p0: DownloadJob,
        p1: Int,
        p2: Map<*, *>
    ) {
    }

    override fun onConnectTrialEnd(
        p0: DownloadJob,
        p1: Int,
        p2: Map<*, *>
    ) {
    }

    override fun onConnectEnd(
        p0: Int,
        p1: Int,
        p2: DownloadJob,
        p3: Map<*, *>
    ) {
    }

    override fun onFetchEnd(
        p0: DownloadJob,
        p1: Int,
        p2: Long
    ) {
    }

    override fun onConnectTrialStart(
        p0: DownloadJob,
        p1: Map<*, *>
    ) {
    }

    override fun onTaskStart(p0: DownloadJob) {
    }

    override fun onTaskDone(
        job: DownloadJob,
        result: TaskEndCause,
        exception: IOException?
    ) {
        // Decremented before the active check, so jobs ending in an inactive group still count
        // toward zero.
        val remaining = pendingCount.decrementAndGet()
        val worker = state

        if (context.active) {
            when (result) {
                TaskEndCause.COMPLETED -> {
                    val tracker = worker.tracker as HlsDownloader
                    val taskCounter = worker.taskRef as IntRef
                    val downloadInfo = worker.appContext as DownloadRecord
                    val progressHolder = worker.statusRef as IntRef
                    val targetFile = worker.scope as DownloadFile

                    // Defensive: prevent concurrent mutation
                    synchronized(tracker.lock) {
                        // Update task counters
                        taskCounter.n++

                        // Increase completed media segments
                        downloadInfo.completedSegments = (downloadInfo.completedSegments ?: 0) + 1

                        val taskCount = progressHolder.n
                        val progressPercent =
                            (downloadInfo.completedSegments!! * 1.0 / (downloadInfo.totalSegments ?: 1)).apply {
                                targetFile.retryLimit = 2
                                downloadInfo.downloadedBytes =
                                    (downloadInfo.downloadedBytes ?: 0L) + (job.file?.length() ?: 0L)
                                downloadInfo.writtenBytes =
                                    (downloadInfo.writtenBytes ?: 0L) + (job.file?.length() ?: 0L)
                            }

                        // Progress stays below 100 until every segment is done
                        targetFile.progressPercent = (progressPercent * 100).toInt()
                        // With every segment done this still stores 99; completion is marked below
                        // by retryLimit 10.
                        if (targetFile.progressPercent == 100) {
                            targetFile.progressPercent = 99
                        }

                        HlsDownloader.parser.saveState(targetFile, downloadInfo)
                    }

                    val currentTime = System.currentTimeMillis()

                    // Finalize if all media segments are downloaded
                    val record = worker.appContext as DownloadRecord
                    // A null totalSegments never equals the count, so finishing needs a known
                    // total.
                    if (record.completedSegments == record.totalSegments) {
                        (worker.tracker as HlsDownloader).finished = true

                        val finalFile = worker.scope as DownloadFile
                        finalFile.retryLimit = 10
                        HlsDownloader.parser.saveState(finalFile, worker.appContext as DownloadRecord)

                        ToastHelper.appScope.launch(
                            block = ReportDownloadEventCoroutine(
                                worker.scope as DownloadFile,
                                worker.appContext as DownloadRecord,
                                null
                            )
                        )
                        EventReporter.trackEvent("HB_Video_download_finish", null)
                    }
                }

                TaskEndCause.CANCELED -> {
                    val targetFile = worker.scope as DownloadFile
                    // 9 is set on error; a later cancel keeps it instead of writing 3.
                    if (targetFile.retryLimit != 9) {
                        targetFile.retryLimit = 3 // mark as canceled
                    }

                    // Delete partially downloaded segment file
                    val segmentFile = File(
                        (worker.serviceBound as File).absolutePath,
                        UrlUtils.toFileName(job.url)
                    ).apply {
                        // The segment file sits in the serviceBound directory, named from the job
                        // URL; it is deleted only if present.
                        if (exists()) FileUtils.delete(this)
                    }

                    HlsDownloader.parser.saveState(
                        worker.scope as DownloadFile,
                        worker.appContext as DownloadRecord
                    )

                    // Cleared only after the state is saved; the error branch follows the same
                    // order.
                    DownloadHelper.clear((worker.scope as DownloadFile).state)

                    ToastHelper.appScope.launch(
                        block = ReportDownloadStateCoroutine(worker.scope as DownloadFile, null)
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
                    // Error status 9 is kept by any later cancel.
                    targetFile.retryLimit = 9

                    HlsDownloader.parser.saveState(targetFile, worker.appContext as DownloadRecord)
                    exception?.printStackTrace()

                    DownloadHelper.clear((worker.scope as DownloadFile).state)

                    ToastHelper.appScope.launch(
                        block = DownloadErrorCoroutine(worker.scope as DownloadFile, null)
                    )
                }
            }
        }

        // Notify caller if all tasks are done
        if (remaining <= 0) {
            // Uses <= 0, so any call after the last job also notifies.
            state.onStatusChanged(context)
        }
    }
}
