/*
 * Decides whether a newly seen file gets a media notification. It drops null, hidden and missing
 * files and files whose extension is not scanned, then notifies only when the download table has
 * no row for the file and notifications are allowed.
 */
package app.filewatch

import app.media3.DocumentScanner
import app.notify.NotificationHelper
import com.tools.web.hi.browser.db.RensaTro
import java.io.File
import java.util.Locale

internal suspend fun hlsConversionCheck(
  filePath: String?,
) {
  if (filePath == null) {
    return
  }

  val videoFile: File = File(filePath)
  val baseName: String = videoFile.nameWithoutExtension

  if (baseName.startsWith(".")) {
    return
  }
  if (!videoFile.exists()) {
    return
  }

  // The extension is lowercased with Locale.ROOT, so clip.MP4 still matches an mp4 entry.
  if (videoFile.extension.lowercase(Locale.ROOT) !in DocumentScanner.scanState.value) {
    return
  }

  if (videoFile.extension.lowercase(Locale.ROOT) == "mp4") {
    // Also skip the file when its playlist path is already stored
    val hlsDir: File = File(videoFile.getParentFile(), baseName + ".m3u8")
    // For /d/clip.mp4 this gives /d/clip.m3u8/clip.m3u8, a playlist inside a folder with the same
    // name.
    val hlsFile: File = File(hlsDir, baseName + ".m3u8")

    if (RensaTro.getInstance().downloadDao().findByPath(filePath).isEmpty() &&
      (RensaTro.getInstance().downloadDao().findByPath(hlsFile.getAbsolutePath()).isEmpty()) &&
      NotificationHelper.canShowNotification()
    ) {
      NotificationHelper.showMediaNotification(filePath, false)
    }
  } else {
    if (RensaTro.getInstance().downloadDao().findByPath(filePath).isEmpty() &&
      NotificationHelper.canShowNotification()
    ) {
      NotificationHelper.showMediaNotification(filePath, false)
    }
  }
}
