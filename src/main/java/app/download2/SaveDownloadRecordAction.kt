package app.download2

import app.browser.ads.UrlUtils
import app.media.DownloadRegistry
import app.data.StreamInfo
import com.liulishuo.okdownload.DownloadTask as DownloadJob
import com.tools.web.hi.browser.db.RensaTro

/**
 * If a row matching url and name exists, it is refreshed. Otherwise a new row is inserted, and a
 * null task or a task without a resolved filename writes nothing.
 */
class SaveDownloadRecordAction(@JvmField val task: DownloadJob?) {
    fun run() {
        val downloadJob = this.task
        var streamInfo: StreamInfo? = null
        // The lookup needs task, url and name all present, otherwise it falls through to the
        // insert, which writes nothing while the name is still unresolved.
        if (downloadJob != null) {
            val url = downloadJob.url
            if (url != null) {
                val name = downloadJob.filename
                if (name != null) {
                    streamInfo = RensaTro.lock.getInstance().downloadDao().findByUrlAndName(url, name)
                }
            }
        }
        if (streamInfo != null) {
            if (downloadJob != null) {
                val subtitle: String = streamInfo.subtitle
                // The path is saveDir, a slash, then the subtitle: "/sdcard/Download" and "a.mp4"
                // give "/sdcard/Download/a.mp4". A missing response counts as 0 bytes.
                streamInfo.fallbackText = downloadJob.parentFile.path + "/" + subtitle
                streamInfo.extension = UrlUtils.getExtension(subtitle)
                streamInfo.bytesRead = downloadJob.info?.totalOffset ?: 0
                streamInfo.bytesTotal = downloadJob.info?.totalLength ?: 0
            }
            RensaTro.lock.getInstance().downloadDao().update(streamInfo)
            return
        }
        if (downloadJob != null) {
            val record = StreamInfo()
            val url: String = downloadJob.url
            record.language = url
            // streamUrl stays null when the url has no entry in sourceUrls.
            record.streamUrl = DownloadRegistry.sourceUrls.get(url) as String?
            record.subtitle = downloadJob.filename ?: return
            val subtitle: String = record.subtitle
            record.fallbackText = downloadJob.parentFile.path + "/" + subtitle
            record.extension = UrlUtils.getExtension(subtitle)
            record.bytesRead = downloadJob.info?.totalOffset ?: 0
            record.bytesTotal = downloadJob.info?.totalLength ?: 0
            // New rows take the task id as state, a retryLimit of 1 and the current time in
            // milliseconds.
            record.state = downloadJob.id
            record.retryLimit = 1
            record.durationMs = System.currentTimeMillis()
            RensaTro.lock.getInstance().downloadDao().insert(record)
        }
    }
}
