/*
 * Starts a download under a file name taken from sourceRef, either at once or after a dialog. A
 * name ending in m3u8 starts at once. Other names go through DownloadHelper.resolveFileName, and
 * whether that changes the name decides which stored flag is read and which dialog mode is shown.
 */
package app.download

import androidx.fragment.app.FragmentActivity
import app.tabs.TabManager
import app.browser.ads.MmkvStore
import app.media.ProgressInfo
import app.web.SourceType
import kotlin.jvm.internal.Ref

internal suspend fun downloadJob(
    sourceRef: Ref.ObjectRef<CharSequence>, taskInfo: String, downloadDir: FragmentActivity, progressInfo: SourceType, mimeType: String, fileSize: Long, resultRef: Ref.ObjectRef<ProgressInfo?>
) {
    // The casts assume the ref holds a String. An m3u8 name skips both flags and the dialog.
    if ((sourceRef.element as String).endsWith("m3u8")) {
        val str = DownloadHelper.resolveFileName(taskInfo, sourceRef.element as String)
        DownloadHelper.startDownloadWithDefaults(
            downloadDir = downloadDir, downloadUrl = str, m3u8Type = taskInfo, autoStart = true

        )
        return
    }
    // The demo name is set before resolution, so the demo download goes through the same checks
    // under this name.
    if (taskInfo == TabManager.demoUrl.toString()) {
        sourceRef.element = "Demo_Hack_squat girl.mp4"
    }

    val repaired = DownloadHelper.resolveFileName(taskInfo, sourceRef.element as String)

    // Determine whether repaired version differs from original
    val isRepaired = sourceRef.element != repaired

    if (isRepaired) {
        if (MmkvStore.getBoolean("redownload_no_tips", defValue = false)) {
            DownloadHelper.startDownloadWithDefaults(
                downloadDir = downloadDir, downloadUrl = repaired, m3u8Type = taskInfo, autoStart = true

            )
        } else {
            // dirSize falls back to 0 when there is no registry entry or it has no size.
            DownloadHelper.showDownloadDialog(
                downloadDir = downloadDir, downloadUrl = repaired, m3u8Type = taskInfo, fileSize = fileSize, dirSize = resultRef.element?.size?.toLong()
                    ?: 0L, isRepair = true,
            )
        }
    } else {
        // An unchanged name reads download_no_tips, not the redownload_no_tips flag used when the
        // name was changed.
        if (MmkvStore.getBoolean("download_no_tips", defValue = false)) {
            DownloadHelper.startDownloadWithDefaults(
                downloadDir = downloadDir, downloadUrl = sourceRef.element as String, m3u8Type = taskInfo, autoStart = true

            )
        } else {
            DownloadHelper.showDownloadDialog(
                downloadDir = downloadDir, downloadUrl = sourceRef.element as String, m3u8Type = taskInfo, fileSize = fileSize, dirSize = resultRef.element?.size?.toLong()
                    ?: 0L, isRepair = false,
            )
        }
    }
}
