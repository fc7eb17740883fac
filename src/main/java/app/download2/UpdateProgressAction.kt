/*
 * Writes a download's progress to the database while holding DownloadHelper.lock. It computes a
 * percent from offset and total length and formats the average speed since the start as text
 * ending in "/s". That goes with the given status into a DownloadProgressUpdate executed through
 * DbExecutor. Nothing is written when the task, its info or its filename is null.
 */
package app.download2

import app.data.DownloadDao
import app.data.DownloadProgressUpdate
import app.download.DownloadHelper
import com.liulishuo.okdownload.DownloadTask as DownloadJob
import com.liulishuo.okdownload.SpeedCalculator as DownloadOptions
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import app.db.DbExecutor
import format.ByteFormatter as SpeedFormatter

class UpdateProgressAction(
    @JvmField val task: DownloadJob?,
    @JvmField val speedSource: DownloadOptions,
    @JvmField val status: Int
) {
    fun run() {
        val lock = DownloadHelper.lock
        synchronized(lock) {
            if (task != null) {
                // return@synchronized leaves only the locked block, skipping the write when info
                // is missing.
                var bytesRead: Long = task.info?.totalOffset ?: return@synchronized
                val name = task.filename
                var percent: Int
                if (name != null) {
                    val bytesTotal: Long = task.info?.totalLength ?: return@synchronized
                    // Multiplying before dividing keeps integer precision; 250 of 1000 bytes gives
                    // 25, and a zero total is reported as 100 rather than dividing by zero.
                    if (bytesTotal != 0L) {
                        percent = (bytesRead * 100 / bytesTotal).toInt()
                    } else {
                        percent = 100
                    }
                    val downloadDao: DownloadDao =
                        RensaTro.lock.getInstance().downloadDao()
                    val url = task.url
                    val bytesPerSecond = speedSource.bytesPerSecondFromBegin
                    val sb = StringBuilder()
                    sb.append(SpeedFormatter.format(bytesPerSecond))
                    sb.append("/s")
                    val update = DownloadProgressUpdate(bytesRead, percent, status, sb.toString(), url, name)
                    DbExecutor.execute(downloadDao.primary as RensaTro_Impl, false, true, update) as Int
                }
            }
        }
    }
}
