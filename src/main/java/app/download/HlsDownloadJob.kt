/*
 * Sets up or resumes an HLS download for one url and relative path, then hands the work to child
 * jobs or to the downloader. A shared mutex is held while the job finds the folder, checks that it
 * stays inside the download root, and creates or updates the stored task record. After the mutex
 * is released, the code takes one of three paths. If the playlist file and the saved list already
 * exist, it launches resume jobs. If the source is remote, it passes it to the page loader. If the
 * source is a local playlist file, it parses and rewrites it here.
 */
package app.download

import app.browser.ads.CategoryMap
import app.browser.ads.ToastHelper
import com.tools.web.hi.browser.db.RensaTro
import app.data.DownloadRecord
import app.data.StreamInfo
import java.io.File
import java.io.FileWriter
import java.io.Writer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.DownloadRegistry
import app.media.ProgressInfo
import app.web.SourceType

/**
 * Each child job is launched in the app scope and counted in downloader.activeJobs first. The
 * function returns without waiting for any of them.
 */
suspend fun hlsDownloadJob(
    downloader: HlsDownloader,
    relativePath: String,
    url: String,
    item: ProgressInfo?
) {
    val db = RensaTro.lock
    // Clears the downloader's running count before the new run registers its work.
    downloader.runningTasks = 0
    // This lookup runs before the mutex is taken, so another job may change the row before this
    // one locks.
    val existingRecord: StreamInfo? = db.getInstance().downloadDao().findByUrlAndName(url, relativePath)

    // only one job prepares its download folder at a time
    while (!HlsDownloader.mutex.tryLock(null)) {
        // Polls the lock instead of suspending on it, so a waiting job checks again every 200 ms.
        delay(200)
    }

    val sourceKey: String? = DownloadRegistry.sourceKeys[url]
    // Without a registered source key, the sub directory is empty and the folder sits directly
    // under the download root.
    val subDir = if (sourceKey == null) "" else DownloadHelper.resolveSubDir(sourceKey)
    val dirPath = DownloadHelper.downloadDir + File.separator + subDir + relativePath
    val baseDir = File(DownloadHelper.downloadDir + File.separator)
    // Canonical paths are compared, so a relativePath containing ".." that leads out of the root
    // makes the job stop here.
    if (!isInsideDir(baseDir, File(dirPath)) || !isInsideDir(baseDir, File(dirPath, relativePath))) {
        // The lock must be released on this early return, or every later job would keep polling
        // forever.
        HlsDownloader.mutex.unlock(null)
        return
    }

    val taskRecord: StreamInfo
    if (existingRecord == null) {
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val record = StreamInfo()
        record.language = url
        record.streamUrl = sourceKey
        record.subtitle = relativePath
        record.extension = "m3u8"
        record.retryLimit = 1
        record.durationMs = System.currentTimeMillis()
        record.fallbackText = File(dirPath, relativePath).path
        // Example for the new record's state: if minPriority is 0, state becomes 1000. If it is
        // 1500, state becomes 1499. If it is 800 and maxPriority is 1200, state becomes 1201.
        val minPriority = db.getInstance().downloadDao().minPriority()
        if (minPriority == 0) {
            record.state = 1000
        } else if (minPriority > 1000) {
            record.state = minPriority - 1
        } else {
            record.state = db.getInstance().downloadDao().maxPriority() + 1
        }
        db.getInstance().downloadDao().insert(record)
        taskRecord = record
    } else {
        val key = existingRecord.streamUrl
        if (key != null) {
            DownloadRegistry.sourceKeys[url] = key
        }
        val file = File(dirPath, relativePath)
        // A stored record whose folder has moved gets its path, extension and name updated to the
        // current location.
        if (existingRecord.fallbackText != file.absolutePath) {
            existingRecord.fallbackText = file.absolutePath
            existingRecord.extension = "m3u8"
            existingRecord.subtitle = relativePath
        }
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        taskRecord = existingRecord
    }

    val loader = HlsDownloader.loader
    // The lock is released only after the folder exists and the task record is settled, so two
    // jobs never prepare folders at once.
    HlsDownloader.mutex.unlock(null)
    val playList = File(dirPath, "m3u8.list")
    val audioList = File(dirPath, "audioList.list")
    val subtitleList = File(dirPath, "subtitleList.list")

    // An existing row for url and name is reused. Otherwise a new one is built from the quality
    // item, which may be null and then leaves redirectUrl and codec null.
    val downloadRecord: DownloadRecord = db.getInstance().downloadDao().lookup(url, relativePath)
        ?: DownloadRecord().also { record ->
            record.url = url
            record.redirectUrl = item?.url
            record.name = relativePath
            record.thumb = CategoryMap.categories[url] ?: ""
            record.dir = dirPath
            record.fileSize = 0L
            record.duration = 0L
            record.tsCompleteSize = 0
            record.tsSize = 0
            record.codec = item?.resolution
        }

    // Resuming needs both the playlist file named by the task's subtitle field and the saved
    // segment list. If either is missing, the download starts over.
    if (File(dirPath, taskRecord.subtitle).exists() && playList.exists()) {
        // the playlist was already fetched, so continue with the saved lists
        downloadRecord.fileSize = 0L
        downloadRecord.duration = 0L
        downloadRecord.tsSize = 0
        db.getInstance().downloadDao().loadEntries(downloadRecord)
        // The counter is raised before each launch, so it already counts jobs that have not
        // started yet.
        downloader.activeJobs++
        ToastHelper.appScope.launch {
            ResumePlaylistJob(downloader, downloadRecord, taskRecord)
        }
        if (audioList.exists()) {
            downloader.activeJobs++
            ToastHelper.appScope.launch {
                ResumeAudioJob(downloader, downloadRecord, taskRecord)
            }
        }
        if (subtitleList.exists()) {
            downloader.activeJobs++
            ToastHelper.appScope.launch {
                ResumeSubtitleJob(downloader, downloadRecord, taskRecord)
            }
        }
        return
    }

    // This is a fresh start: progress counters are zeroed and the task is stored again before its
    // count and the playlist record id are read back.
    downloadRecord.fileSize = 0L
    downloadRecord.duration = 0L
    downloadRecord.tsCompleteSize = 0
    downloadRecord.tsSize = 0
    taskRecord.position = 0
    taskRecord.bytesRead = 0L
    taskRecord.retryLimit = 1
    db.getInstance().downloadDao().insert(taskRecord)
    db.getInstance().downloadDao().loadEntries(downloadRecord)
    taskRecord.priority = db.getInstance().downloadDao().countRecords(taskRecord.language, taskRecord.subtitle)
    downloadRecord.id = db.getInstance().downloadDao().findPlayListRecord(taskRecord.language, taskRecord.subtitle)

    // With no redirect url there is nothing to fetch, and the job ends after saving the reset
    // state.
    val segments = downloadRecord.redirectUrl ?: return
    // A non-local source is saved first, then loaded through the page loader as a sniffed source.
    if (!segments.startsWith("file://")) {
        db.getInstance().downloadDao().update(downloadRecord)
        db.getInstance().downloadDao().update(taskRecord)
        loader.loadUrl(segments, downloadRecord.name ?: "", SourceType.SNIFFER, true)
        return
    }

    val mediaFile = File(segments.replace("file://", ""))
    if (!mediaFile.exists()) {
        // The missing-file notice is shown on the main thread.
        withContext(Dispatchers.Main) {
            ShowFileMissingJob()
        }
        return
    }

    val lines = mediaFile.readLines()
    val mediaUrls = ArrayList<String>()
    var totalDuration = 0.0
    for (line in lines) {
        // Comment lines and blank lines carry no URI. Only #EXTINF lines add to the total
        // duration.
        if (line.startsWith("#") || line.length == 0) {
            if (line.startsWith("#EXTINF:")) {
                var durationStr = line.replace("#EXTINF:", "")
                durationStr = durationStr.substringBefore(",")
                // Example: "#EXTINF:10.5,intro" gives "10.5" before the comma, and stripping
                // everything except digits and dots leaves 10.5 seconds.
                totalDuration += durationStr.replace(Regex("[^0-9.]"), "").toDouble()
            }
        } else {
            mediaUrls.add(line)
        }
    }

    if (totalDuration > 0) {
        // Seconds become milliseconds, so segments totalling 21.0 s store 21000.
        downloadRecord.duration = (totalDuration * 1000).toLong()
    }

    var audioUrl: String? = null
    var subtitleUrl: String? = null
    if (mediaUrls.size > 0) {
        // Only the first URI line decides whether this is a master playlist.
        val mediaTypeLabel = mediaUrls[0].lowercase()
        // a master playlist points to further playlists, rewrite it to local names
        if (mediaTypeLabel.contains(".m3u8")) {
            val playlistFile = File(dirPath, taskRecord.subtitle)
            var writer: Writer? = null
            try {
                writer = FileWriter(playlistFile)
                for (lineText in lines) {
                    var outputLine = lineText
                    if (lineText.startsWith("#") || lineText.length <= 0) {
                        if (lineText.startsWith("#EXT-X-MEDIA")) {
                            if (lineText.contains("TYPE=AUDIO")) {
                                // The attributes are rebuilt with URI pointing at the local
                                // audio.m3u8. The original URI, with quotes removed, is kept for
                                // the audio job.
                                val attrs = M3u8Downloader.splitAttributes(lineText.replace("#EXT-X-MEDIA:", ""))
                                val builder = StringBuilder()
                                builder.append("#EXT-X-MEDIA:")
                                if (attrs.size > 0) {
                                    for (attr in attrs) {
                                        if (attr.startsWith("URI", true)) {
                                            val value = attr.replace("URI=", "", true)
                                            builder.append("URI=\"audio.m3u8\"").append(",")
                                            audioUrl = value.replace("\"", "")
                                        } else {
                                            builder.append(attr).append(",")
                                        }
                                    }
                                    // Drops the trailing comma added after the last attribute.
                                    // When the split gives no attributes, the line is written back
                                    // unchanged.
                                    outputLine = builder.substring(0, builder.length - 1)
                                }
                            } else if (lineText.contains("TYPE=SUBTITLES")) {
                                val attrs = M3u8Downloader.splitAttributes(lineText.replace("#EXT-X-MEDIA:", ""))
                                val builder = StringBuilder()
                                builder.append("#EXT-X-MEDIA:")
                                if (attrs.size > 0) {
                                    for (attr in attrs) {
                                        if (attr.startsWith("URI", true)) {
                                            val value = attr.replace("URI=", "", true)
                                            builder.append("URI=\"subtitle.m3u8\"").append(",")
                                            subtitleUrl = value.replace("\"", "")
                                        } else {
                                            builder.append(attr).append(",")
                                        }
                                    }
                                    outputLine = builder.substring(0, builder.length - 1)
                                }
                            }
                        }
                    } else {
                        // Every variant URI line is rewritten to the same local media playlist
                        // name.
                        outputLine = "localPlayList.m3u8"
                    }
                    writer.write("$outputLine\n")
                }
                writer.close()
            } catch (e: Exception) {
                runCatching { writer?.close() }
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    ShowWriteFailedJob()
                }
                return
            }

            // The media job fetches only the first variant listed in the master playlist.
            val childTaskUrl = mediaUrls[0]
            if (audioUrl != null) {
                downloader.activeJobs++
                ToastHelper.appScope.launch {
                    // The captured audio url is passed as a stable value, because the local var
                    // may still be reassigned.
                    AudioPlaylistJob(downloader, dirPath, downloadRecord, audioUrl, taskRecord)
                }
            }
            if (subtitleUrl != null) {
                downloader.activeJobs++
                ToastHelper.appScope.launch {
                    SubtitlePlaylistJob(downloader, dirPath, downloadRecord, subtitleUrl, taskRecord)
                }
            }
            downloader.activeJobs++
            ToastHelper.appScope.launch {
                MediaPlaylistJob(taskRecord, downloadRecord, downloader, dirPath, childTaskUrl)
            }
            return
        }
    }
    // For a media playlist, the downloader fetches segments into m3u8.list with .ts files and
    // writes localPlayList.m3u8.
    downloader.fetchAndRewritePlaylist(dirPath, segments, taskRecord, downloadRecord, "m3u8.list", ".ts", "localPlayList.m3u8")
}

/**
 * Resolves both paths canonically, which removes ".." and symlinks, then walks the target's
 * parents up to the root. Example: with base /d, the target /d/a/../../x resolves to /x, and the
 * walk over /x and / never meets /d, so the result is false.
 */
private fun isInsideDir(base: File, target: File): Boolean {
    val basePath = base.canonicalFile
    var current: File? = target.canonicalFile
    while (current != null) {
        if (current == basePath) return true
        current = current.parentFile
    }
    return false
}
