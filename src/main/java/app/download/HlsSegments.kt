package app.download

import app.browser.ads.ToastHelper
import app.browser.ads.UrlUtils
import app.data.DownloadRecord
import app.data.StreamInfo
import app.download.model.DownloadFailedEvent
import app.download3.DownloadProgressListener
import download.notify.NotificationHelper
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask
import com.tools.web.hi.browser.R
import java.io.File
import java.net.URI
import kotlin.jvm.internal.Ref
import utils.HttpHelper

/** The segment list of each kind of segment folder: video, audio, subtitles. */
private val SEGMENT_LISTS = mapOf(".ts" to "m3u8.list", ".ts_a" to "audioList.list", ".ts_s" to "subtitleList.list")

/** Segments fetched together in one part. */
private const val PART_SIZE = 20

/**
 * Fetches the playlist at [url] (a web address, or a file:// copy of one) into [dirPath]: its segments' addresses go to [listName], one a
 * line, and [localName] gets the playlist with each segment pointed at its file in the folder
 * [segmentKey]. The segments are counted into [record] and their first part starts.
 */
suspend fun HlsDownloader.fetchAndRewritePlaylist(
    dirPath: String, url: String, entry: StreamInfo, record: DownloadRecord,
    listName: String, segmentKey: String, localName: String,
) {
    // A playlist saved on this device (file://, the copy the playlist reader keeps) is read from it;
    // its segments lie beside the playlist's own address, the record's.
    val saved = url.startsWith("file://")
    val result = if (!saved) HttpHelper.get(url, null) else HttpHelper.Result(200, File(url.replace("file://", "")).readText())
    val base = if (saved) record.url ?: url else url
    if (result.code >= 300 || result.body.isEmpty()) {
        entry.retryLimit = 9
        HlsDownloader.updateRecord(entry, record)
        return
    }
    val segments = ArrayList<String>()
    val local = StringBuilder()
    for (line in result.body.lines()) {
        if (line.isBlank() || line.startsWith("#")) {
            local.append(line).append('\n')
            continue
        }
        val address = UrlUtils.resolve(base, line.trim())
        segments.add(address)
        local.append(segmentKey).append('/').append(UrlUtils.toFileName(address)).append('\n')
    }
    File(dirPath).mkdirs()
    File(dirPath, listName).writeText(segments.joinToString("\n"))
    File(dirPath, localName).writeText(local.toString())
    // A media playlist has no master to stand at the download's own path (its row's), so its local copy does.
    File(dirPath, entry.subtitle).takeUnless { it.exists() }?.writeText(local.toString())
    synchronized(lock) {
        when (segmentKey) {
            ".ts_a" -> hasTsAudio = true
            ".ts_s" -> hasTsSubtitle = true
            else -> hasTsVideo = true
        }
        record.tsSize = (record.tsSize ?: 0) + segments.size
    }
    entry.retryLimit = 2
    HlsDownloader.updateRecord(entry, record)
    downloadSegments(record, entry, dirPath, segmentKey, false)
}

/**
 * Starts the next part of the segments of kind [slotType] that are not saved yet in [url] (the
 * download's folder), in a free slot; [resume] tells that it follows an earlier part. Each part's
 * end is handled by its [DownloadWorker], which starts the part after it.
 */
suspend fun HlsDownloader.downloadSegments(
    request: DownloadRecord, entry: StreamInfo, url: String, slotType: String, resume: Boolean,
) {
    val list = File(url, SEGMENT_LISTS[slotType] ?: return)
    if (!list.exists()) return
    val dir = File(url, slotType)
    dir.mkdirs()
    val left = list.readLines().filter { it.isNotBlank() && !File(dir, UrlUtils.toFileName(it)).exists() }
    val part = left.take(PART_SIZE)
    if (part.isEmpty()) return
    val slot = synchronized(lock) {
        val free = slotInUse.indexOfFirst { it == 0 }
        if (free < 0) return
        slotInUse[free] = 1
        runningTasks++
        free
    }
    val builder = DownloadContext.QueueSet().setParentPathFile(dir).setMinIntervalMillisCallbackProcess(500)
        // The parts' listener writes the download's rows, so the engine calls it off the main thread.
        .setAutoCallbackToUIThread(false).commit()
    for (segment in part) {
        builder.bind(DownloadTask.Builder(segment, dir).setFilename(UrlUtils.toFileName(segment)))
    }
    val context = builder.build()
    synchronized(lock) { slotTasks[slot] = context }
    // The part is whole when all its segments are saved; it is the last one when it holds all
    // that were left.
    val taskId = segmentTaskId(entry, slotType)
    val worker = DownloadWorker(
        this, request, entry, dir, Ref.IntRef(), Ref.IntRef().apply { element = slot }, slotType, taskId,
        Ref.IntRef().apply { element = part.size }, Ref.IntRef().apply { element = left.size }, url,
    )
    synchronized(DownloadHelper.lock) { DownloadHelper.callbacksById[taskId] = worker }
    context.start(DownloadProgressListener(context, worker, part.size), false)
}

/**
 * Joins the saved video segments of the download [record], in play order (its m3u8.list), into one
 * file in its folder named after it (".ts"), while its row [entry] shows it processing (10), once:
 * a call at the same time waits and finds the row finished. The file is handed on as a finished
 * download and the row is finished (4); none is kept, and the row stays, when a segment cannot be read.
 */
fun HlsDownloader.joinSegments(record: DownloadRecord, entry: StreamInfo): Unit = synchronized(lock) {
    if (entry.retryLimit != 10) return
    val dir = File(record.dir ?: return)
    val list = File(dir, SEGMENT_LISTS.getValue(".ts")).takeIf { it.exists() } ?: return
    val file = File(dir, (record.name ?: dir.name).substringBeforeLast('.') + ".ts")
    try {
        file.outputStream().use { out ->
            for (segment in list.readLines()) if (segment.isNotBlank()) File(dir, ".ts/" + UrlUtils.toFileName(segment)).inputStream().use { it.copyTo(out) }
        }
    } catch (e: java.io.IOException) {
        file.delete()
        return
    }
    entry.retryLimit = 4
    HlsDownloader.updateRecord(entry, record)
    DownloadHelper.onDownloadFinished(record.url, file.name, file.absolutePath)
}

/**
 * The id a part of the download [entry] runs under while it fetches: the entry's task id times 10,
 * plus 100000 for audio and 200000 for subtitles.
 */
fun segmentTaskId(entry: StreamInfo, slotType: String): Int = entry.state * 10 + when (slotType) {
    ".ts_a" -> 100000
    ".ts_s" -> 200000
    else -> 0
}

/** Tells the screens that the download [record] stopped before its end. */
suspend fun reportInterrupted(record: StreamInfo) = postStopped(record)

/** Tells the screens that the audio, subtitle or video segments of [record] could not be fetched. */
suspend fun reportAudioFailure(record: StreamInfo) = postStopped(record)

suspend fun reportSubtitleFailure(record: StreamInfo) = postStopped(record)

suspend fun reportVideoFailure(record: StreamInfo) = postStopped(record)

private fun postStopped(record: StreamInfo) {
    bus.EventBus.get<DownloadFailedEvent>(DownloadFailedEvent::class.java.name)
        .post(DownloadFailedEvent(record.language, record.subtitle))
}

/** Runs [then] for the download [record] once its state is saved, and tells the screens. */
suspend fun notifyListeners(record: StreamInfo, then: suspend () -> Unit) {
    then()
    postStopped(record)
}

/** The part [taskId] of [record] stopped (3) or failed (9): its notification shows that. */
fun onTaskInterrupted(taskId: Int, record: StreamInfo) {
    DownloadHelper.clear(taskId)
    NotificationHelper.notifyState(record, 3)
}

fun onTaskFailed(taskId: Int, record: StreamInfo) {
    DownloadHelper.clear(taskId)
    NotificationHelper.notifyState(record, 9)
}

/** [NotificationHelper.notifyEnd] for an m3u8 download's row [record], under its task id. */
fun NotificationHelper.notifyState(record: StreamInfo, status: Int) = notifyEnd(record.state, record.subtitle, status)

/** Goes on with the saved video, audio and subtitle lists of a download begun before. */
suspend fun ResumePlaylistJob(downloader: HlsDownloader, record: DownloadRecord, entry: StreamInfo) {
    downloader.hasTsVideo = true
    downloader.downloadSegments(record, entry, record.dir ?: return, ".ts", true)
}

suspend fun ResumeAudioJob(downloader: HlsDownloader, record: DownloadRecord, entry: StreamInfo) {
    downloader.hasTsAudio = true
    downloader.downloadSegments(record, entry, record.dir ?: return, ".ts_a", true)
}

suspend fun ResumeSubtitleJob(downloader: HlsDownloader, record: DownloadRecord, entry: StreamInfo) {
    downloader.hasTsSubtitle = true
    downloader.downloadSegments(record, entry, record.dir ?: return, ".ts_s", true)
}

/** Fetches the audio, subtitle and media playlists a master playlist points at. */
suspend fun AudioPlaylistJob(downloader: HlsDownloader, dirPath: String, record: DownloadRecord, url: String, entry: StreamInfo) =
    downloader.fetchAndRewritePlaylist(dirPath, resolveAgainst(record, url), entry, record, "audioList.list", ".ts_a", "audio.m3u8")

suspend fun SubtitlePlaylistJob(downloader: HlsDownloader, dirPath: String, record: DownloadRecord, url: String, entry: StreamInfo) =
    downloader.fetchAndRewritePlaylist(dirPath, resolveAgainst(record, url), entry, record, "subtitleList.list", ".ts_s", "subtitle.m3u8")

suspend fun MediaPlaylistJob(entry: StreamInfo, record: DownloadRecord, downloader: HlsDownloader, dirPath: String, url: String) =
    downloader.fetchAndRewritePlaylist(dirPath, resolveAgainst(record, url), entry, record, "m3u8.list", ".ts", "localPlayList.m3u8")

/** [url] as found in the master playlist, made absolute against the download's page address. */
private fun resolveAgainst(record: DownloadRecord, url: String): String {
    val base = record.url ?: return url
    return try {
        URI(base).resolve(url).toString()
    } catch (e: IllegalArgumentException) {
        url
    } catch (e: java.net.URISyntaxException) {
        url
    }
}

/** Tells that the saved playlist of a download is gone, and that a playlist could not be written. */
fun ShowFileMissingJob() = ToastHelper.toastRes(R.string.video_missing)

fun ShowWriteFailedJob() = ToastHelper.toastRes(R.string.download_fail)
