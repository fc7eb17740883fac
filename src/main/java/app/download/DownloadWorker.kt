/*
 * Reacts to the end of one part of an m3u8 download, where fileKey picks the part: video, audio or
 * subtitle segments. The constructor stores the downloader, task, record, output file and several
 * Ref.IntRef values in untyped fields, and onStatusChanged casts them back. That method settles
 * the record's retryLimit and hands interrupted or failed records to listeners. Otherwise it
 * updates the downloader's per-type flags, the notification, the foreground service and the worker
 * slot. The hasTs flags and the check of the other segment types run under downloader.lock.
 */
package app.download

import app.browser.ads.ToastHelper
import app.data.StreamInfo as DownloadRecord
import app.data.DownloadRecord as MediaTask
import foreground.ForegroundHelper as ForegroundServiceControl
import com.liulishuo.okdownload.DownloadContext as TaskContext
import com.tools.web.hi.browser.download.DownloadForegroundService
import download.notify.NotificationHelper
import java.io.File
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

    /**
     * Watches one part of an m3u8 download's segments; the fields keep the values of the part.
     * (Room's multi-instance invalidation client, which shared this class in the shipped build,
     * is the Room library's own.)
     */
    class DownloadWorker {
        /**
         * Holds the HlsDownloader, cast back to it for its flags, lock and slot arrays.
         */
        val owner: Any

        /**
         * Holds the MediaTask, whose tsCompleteSize and tsSize decide whether the whole download
         * is complete.
         */
        val appContext: Any

        /**
         * Holds the DownloadRecord. Its retryLimit picks the branch, and its state keys the
         * notification and the segment ids.
         */
        val scope: Any

        /**
         * Holds the output File; onStatusChanged does not read it.
         */
        val serviceBound: Serializable

        /**
         * When retryLimit is 2, a value here that differs from observer's moves the record to 3.
         */
        var taskRef: Any? = null

        /**
         * Its value indexes slotInUse and slotTasks: the slot this part frees or passes to
         * releaseSlot.
         */
        val statusRef: Any

        /**
         * Any value other than .ts_a or .ts_s clears the video flag.
         */
        val fileKey: String

        /**
         * Key removed from DownloadHelper.callbacksById and passed to the listener actions.
         */
        var taskId: Int = 0

        val observer: Any

        /**
         * When its value equals observer's, the flag and slot are cleared here; otherwise
         * releaseSlot may be launched.
         */
        val callback: Any

        /**
         * Passed on unchanged to releaseSlot.
         */
        val serviceConnection: Any

        constructor(
            downloader: HlsDownloader, task: MediaTask, record: DownloadRecord, file: File, taskRef: Ref.IntRef, statusRef: Ref.IntRef,
            fileKey: String, taskId: Int, observer: Ref.IntRef, callback: Ref.IntRef, serviceConnection: String
        ) {
            owner = downloader
            appContext = task
            scope = record
            serviceBound = file
            this.taskRef = taskRef
            this.statusRef = statusRef
            this.fileKey = fileKey
            this.taskId = taskId
            this.observer = observer
            this.callback = callback
            this.serviceConnection = serviceConnection
        }

        fun onStatusChanged(context: TaskContext) {

            // Dropped before any branch runs, whatever the outcome.
            DownloadHelper.callbacksById.remove(taskId)

            val record = scope as DownloadRecord
            // A record at 2 moves to 3 and is stored. It then also takes the branch for 3 below,
            // so it reaches both reportInterrupted and the listeners.
            if (record.retryLimit == 2 && (taskRef as Ref.IntRef).element != (observer as Ref.IntRef).element) {
                record.retryLimit = 3
                HlsDownloader.updateRecord(record, appContext as MediaTask)
                ToastHelper.appScope.launch { reportInterrupted(record) }

            }
            // For 3 and 9 only the listeners are notified; the flags and slot are left as they
            // are.
            if (record.retryLimit == 3) {
                val r: suspend () -> Unit = { onTaskInterrupted(taskId, record) }
                ToastHelper.appScope.launch { notifyListeners(record, r) }
            }
            else if (record.retryLimit == 9) {
                val t0: suspend () -> Unit = { onTaskFailed(taskId, record) }
                ToastHelper.appScope.launch { notifyListeners(record, t0) }
            }
            else {
                val downloader = owner as HlsDownloader
                val task = appContext as MediaTask
                // The part's type is marked inactive under the lock, so the check below skips it.
                if ((callback as Ref.IntRef).element == (observer as Ref.IntRef).element) {
                    synchronized(downloader.lock) {
                        when (fileKey) {
                            ".ts_a" -> downloader.hasTsAudio = false
                            ".ts_s" -> downloader.hasTsSubtitle = false
                            else -> downloader.hasTsVideo = false
                        }
                    }
                    // All segments are done, so the notification is cancelled and the foreground
                    // service is updated with true.
                    if (task.tsCompleteSize == task.tsSize) {
                        NotificationHelper.cancel(record.state)
                        if (DownloadForegroundService.running) ForegroundServiceControl.update(true)

                    } else {
                        // Only the keys are read. After this part's own type is removed, the
                        // remaining types are checked; for fileKey .ts_a those are .ts and .ts_s.
                        val segmentTypes = hashMapOf(
                            ".ts" to "m3u8.list",
                            ".ts_a" to "audioList.list",
                            ".ts_s" to "subtitleList.list"
                        )
                        segmentTypes.remove(fileKey)
                        synchronized(downloader.lock) {
                            // Only the first remaining segment type that fails its check is reported
                            for (ext in segmentTypes.keys) {
                                if (ext == ".ts_a") {
                                    // The ids are record.state * 10 plus an offset per type. For id 7
                                    // they are 100070 for audio, 200070 for subtitles and 70 for
                                    // video.
                                    val computedId = record.state * 10 + 100000
                                    // A type that is inactive or passes matchesSegmentType is
                                    // skipped. Otherwise the record is set to 9 and stored, a
                                    // failure notification replaces the old one, and the service
                                    // is updated with false.
                                    if (!downloader.hasTsAudio) continue
                                    if (DownloadHelper.matchesSegmentType(computedId, ext)) continue
                                    record.retryLimit = 9
                                    HlsDownloader.updateRecord(record, task)
                                    NotificationHelper.cancel(record.state)
                                    NotificationHelper.notifyState(record, 9)
                                    if (DownloadForegroundService.running) ForegroundServiceControl.update(false)
                                    MainScope().launch { reportAudioFailure(record) }
                                } else if (ext == ".ts_s") {
                                    val computedId = record.state * 10 + 200000
                                    if (!downloader.hasTsSubtitle) continue
                                    if (DownloadHelper.matchesSegmentType(computedId, ext)) continue
                                    record.retryLimit = 9
                                    HlsDownloader.updateRecord(record, task)
                                    NotificationHelper.cancel(record.state)
                                    NotificationHelper.notifyState(record, 9)
                                    if (DownloadForegroundService.running) ForegroundServiceControl.update(false)
                                    MainScope().launch { reportSubtitleFailure(record) }
                                } else {
                                    val computedId = record.state * 10
                                    if (!downloader.hasTsVideo) continue
                                    if (DownloadHelper.matchesSegmentType(computedId, ext)) continue
                                    record.retryLimit = 9
                                    HlsDownloader.updateRecord(record, task)
                                    NotificationHelper.cancel(record.state)
                                    NotificationHelper.notifyState(record, 9)
                                    if (DownloadForegroundService.running) ForegroundServiceControl.update(false)
                                    MainScope().launch { reportVideoFailure(record) }
                                }
                                break
                            }
                        }
                    }
                    // Runs whether or not all segments are complete: the slot indexed by statusRef
                    // is marked free and its task cleared.
                    downloader.runningTasks--
                    val slot = (statusRef as Ref.IntRef).element
                    downloader.slotInUse[slot] = 0
                    downloader.slotTasks[slot] = null

                } else {
                    // Handles completion the same way as the branch above, but leaves the flags
                    // and slot alone.
                    if (task.tsCompleteSize == task.tsSize) {
                        NotificationHelper.cancel(record.state)
                        if (DownloadForegroundService.running) ForegroundServiceControl.update(true)

                    } else {
                        // An unfinished part hands slot handling to releaseSlot, launched on
                        // ToastHelper.appScope instead of run inline.
                        ToastHelper.appScope.launch {
                            releaseSlot(
                                downloader, statusRef as Ref.IntRef, task, record, serviceConnection as String, fileKey
                            )
                        }
                    }
                }
            }

        }
    }
