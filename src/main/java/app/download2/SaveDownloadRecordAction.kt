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
                val str = downloadJob.filename
                if (str != null) {
                    streamInfo = RensaTro.lock.getInstance().downloadDao().findByUrlAndName(url, str)
                }
            }
        }
        if (streamInfo != null) {
            val downloadJob3 = this.task
            if (downloadJob3 != null) {
                val subtitle: String = streamInfo.subtitle
                // The path is saveDir, a slash, then the subtitle: "/sdcard/Download" and "a.mp4"
                // give "/sdcard/Download/a.mp4". A missing response counts as 0 bytes.
                streamInfo.fallbackText = downloadJob3.parentFile.path + "/" + subtitle
                streamInfo.extension = UrlUtils.getExtension(subtitle)
                val downloadResponse = downloadJob3.info
                streamInfo.bytesRead = downloadResponse?.totalOffset ?: 0
                val downloadResponse2 = downloadJob3.info
                streamInfo.bytesTotal = downloadResponse2?.totalLength ?: 0
            }
            RensaTro.lock.getInstance().downloadDao().update(streamInfo)
            return
        }
        val task2 = this.task
        if (task2 != null) {
            val streamInfo3 = StreamInfo()
            val url2: String = task2.url
            streamInfo3.language = url2
            // streamUrl stays null when the url has no entry in sourceUrls.
            streamInfo3.streamUrl = DownloadRegistry.sourceUrls.get(url2) as String?
            streamInfo3.subtitle = task2.filename ?: return
            val subtitle2: String = streamInfo3.subtitle
            streamInfo3.fallbackText = task2.parentFile.path + "/" + subtitle2
            streamInfo3.extension = UrlUtils.getExtension(subtitle2)
            val downloadResponse3 = task2.info
            streamInfo3.bytesRead = downloadResponse3?.totalOffset ?: 0
            val downloadResponse4 = task2.info
            streamInfo3.bytesTotal = downloadResponse4?.totalLength ?: 0
            // New rows take the task id as state, a retryLimit of 1 and the current time in
            // milliseconds.
            streamInfo3.state = task2.id
            streamInfo3.retryLimit = 1
            streamInfo3.durationMs = System.currentTimeMillis()
            RensaTro.lock.getInstance().downloadDao().insert(streamInfo3)
        }
    }
}
