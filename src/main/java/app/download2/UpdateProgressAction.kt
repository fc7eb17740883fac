package app.download2

import app.data.DownloadDao
import app.data.DownloadProgressUpdate
import app.download.DownloadHelper
import app.download3.DownloadJob
import app.download3.DownloadOptions
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import app.db.DbExecutor
import speed.SpeedFormatter

class UpdateProgressAction(
    @JvmField val task: DownloadJob?,
    @JvmField val speedSource: DownloadOptions,
    @JvmField val status: Int
) {
    fun run() {
        val lock = DownloadHelper.lock
        // Holding DownloadHelper.lock keeps this update from running alongside other code that
        // holds the same lock.
        synchronized(lock) {
            if (task != null) {
                val downloadJob = task
                val downloadResponse = downloadJob.response()
                // Nothing is written when the response or the name is missing.
                var bytesRead: Long = downloadResponse?.bytesRead() ?: return@synchronized
                val name = downloadJob.info.name
                var i: Int
                if (name != null) {
                    val downloadResponse2 = downloadJob.response()
                    val bytesTotal: Long = downloadResponse2?.bytesTotal() ?: return@synchronized
                    if (bytesTotal != 0L) {
                        // Percent is truncated and multiplied before dividing, so 512 of 2048
                        // bytes gives 25. A zero total counts as 100.
                        i = (bytesRead * 100 / bytesTotal).toInt()
                    } else {
                        i = 100
                    }
                    val downloadDao: DownloadDao =
                        RensaTro.lock.getInstance().downloadDao()
                    val url = downloadJob.url
                    val d = speedSource.speed()
                    val sb = StringBuilder()
                    sb.append(SpeedFormatter.format(d))
                    // The speed text is the formatted speed followed by "/s".
                    sb.append("/s")
                    val update = DownloadProgressUpdate(bytesRead, i, status, sb.toString(), url, name)
                    DbExecutor.execute(downloadDao.database as RensaTro_Impl, false, true, update) as Int
                }
            }
        }
    }
}
