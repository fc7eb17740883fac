/*
 * Builds the downloads list from the database: a header first, then for each stored record a date
 * row whenever an earlier day begins, followed by a media item view model. While going through the
 * records it flags files missing from disk, attaches playlist data, fills the title cache and
 * collects paths that lack a duration. Each item is bound on the main thread as it is made, and
 * the finished list is shown on the main thread only after the duration and missing-file updates
 * are handed off.
 */
package app.feed

import app.media.MediaDetector as TitleCache
import app.data.StreamInfo as DownloadFile
import app.download.M3u8Downloader
import app.feed.FeedGroupItem as DownloadHeaderItem
import app.media3.BatchQueue as ActionsUpdater
import app.media3.MediaItemViewModel
import com.tools.web.hi.browser.db.RensaTro
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the saved downloads and groups the items by day.
 */
suspend fun NewsFeedViewModel.downloadScan() {
    val db = RensaTro.getInstance()
    val localDao = db.downloadDao()
    val downloads = localDao.getAll()

    val categoryItems = ArrayList<Any>()
    var dayStart: Long = 0
    val calendar: Calendar = Calendar.getInstance()

    categoryItems.add(DownloadHeaderItem(this@downloadScan))

    // Paths of files without a known duration, at most 20
    val pendingPaths = ArrayList<String>()
    // Files that no longer exist on disk
    val missingFiles = ArrayList<DownloadFile>()

    for (h in downloads) {
        calendar.timeInMillis = h.createTime
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val dayStartMillis: Long = calendar.timeInMillis

        // A date row is added only for the first record or when its day is earlier than the last
        // one added, so records are expected newest first; days 5, 5, 4 give rows for 5 and 4,
        // while 5, 4, 5 gives no row for the second 5.
        if (dayStart == 0L) {
            dayStart = dayStartMillis
            categoryItems.add(DateItem(this@downloadScan, dayStartMillis))
        } else if (dayStartMillis < dayStart) {
            dayStart = dayStartMillis
            categoryItems.add(DateItem(this@downloadScan, dayStartMillis))
        }
        if (!File(h.filePath).exists()) {
            h.retryLimit = 5
            missingFiles.add(h)
        }
        if (h.fileType.endsWith("m3u8")) {
            h.m3u8 = db.downloadDao().lookup(h.url, h.fileName)
        } else if (h.fileType == "mp4") {
            // An mp4 looks for a playlist record named like it, so clip.mp4 checks clip.m3u8.
            h.m3u8 = db.downloadDao().lookup(h.url, File(h.fileName).nameWithoutExtension + ".m3u8")
        }
        val downloadM3u8Bean = h.m3u8
        if (downloadM3u8Bean != null) {
            val tsInfo = downloadM3u8Bean.tsInfo
            if (tsInfo == null || tsInfo.isEmpty()) {
                M3u8Downloader.parser.parse(h.url, downloadM3u8Bean)
            }
        }
        val titles = TitleCache.titles
        if (titles[h.url] == null) {
            val siteInfo = db.siteInfoDao().findByUrl(h.url)
            if (siteInfo != null) {
                titles[h.url] = siteInfo.title
            }
        }
        val item = MediaItemViewModel(this@downloadScan, h)
        // Only the first 20 records with duration -1 are queued; the rest are skipped in this
        // pass.
        if (h.duration == -1L && pendingPaths.size < 20) {
            pendingPaths.add(h.filePath)
        }
        withContext(Dispatchers.Main) {
            bindDownloadItem(item)
        }
        categoryItems.add(item)
    }

    if (pendingPaths.size > 0) {
        ActionsUpdater.update(pendingPaths)
    }

    if (missingFiles.size > 0) {
        db.downloadDao().updateAll(missingFiles)
    }
    withContext(Dispatchers.Main) {
        showDownloads(categoryItems)
    }
}
