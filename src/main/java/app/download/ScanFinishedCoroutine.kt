/*
 * Waits for a download to settle, then removes it. It polls every 500 ms for at most 5 seconds
 * until the id has no segments, then looks up the record by url and mimeType. It deletes the
 * database row and the stored file or directory, cancels the notification and rescans the folder.
 * The callback runs on the main dispatcher and receives whether the deletion succeeded, or false
 * when no record is found.
 */
package app.download

import android.media.MediaScannerConnection
import foreground.ForegroundHelper as ForegroundServiceHelper
import files.FileUtils
import app.util2.AppUtils
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.download.DownloadForegroundService
import download.notify.NotificationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

suspend fun scanFinished(
    downloadId: Int,
    url: String,
    mimeType: String,
    callback: (Boolean) -> Unit,
) {
    // Poll for up to 5 seconds before removing the download.
    var waited = 0
    // The delay comes before the check, so at least 500 ms always pass; an id under 1000 stops
    // after that first wait.
    while (waited < 5000) {
        waited += 500
        delay(500L)
        if (DownloadHelper.hasNoSegments(downloadId) || downloadId < 1000) {
            break
        }
    }
    val record = RensaTro.lock.getInstance().downloadDao().findByUrlAndName(url, mimeType)
    if (record != null) {
        RensaTro.lock.getInstance().downloadDao().delete(record)
        val deleted: Boolean
        if (record.extension == "m3u8") {
            RensaTro.lock.getInstance().downloadDao().deleteByUrl(url, mimeType)
            deleted = FileUtils.deleteDir(File(record.fallbackText).parentFile)
        } else {
            deleted = FileUtils.deleteFile(record.fallbackText)
        }
        NotificationHelper.cancel(downloadId)
        MediaScannerConnection.scanFile(
            AppUtils.getApplication(),
            arrayOf(File(record.fallbackText).parent),
            null,
        ) { _, _ -> }
        if (DownloadForegroundService.running) {
            ForegroundServiceHelper.update(true)
        }
        withContext(Dispatchers.Main) {
            callback(deleted)
        }
    } else {
        withContext(Dispatchers.Main) {
            callback(false)
        }
    }
}
