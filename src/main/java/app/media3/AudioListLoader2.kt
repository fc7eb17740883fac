/*
 * Finds the download record for the activity's video path and, for an m3u8 record, attaches the
 * task-holder session keyed by the file's folder. It then loads bitmaps through CategoryMap and
 * runs ThumbnailUpdateCoroutine on the main thread with the first bitmap and the record. Any
 * throwable is swallowed.
 */
package app.media3

import android.graphics.Bitmap
import app.browser.ads.CategoryMap
import app.data.StreamInfo
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun audioListLoader2(activity: BrowseAudioActivity) {
    try {
        var video: StreamInfo? = null
        // Exact path matches win; the prefix lookup runs only when there are none, and the first
        // row is used.
        val paths = RensaTro.lock.getInstance().downloadDao().findByPath(activity.videoPath)
            .ifEmpty {
                RensaTro.lock.getInstance().downloadDao().findByPathPrefix(activity.videoPath)
            }
        if (paths.isNotEmpty()) video = paths[0]
        if (video != null && video.extension == "m3u8") {
            // The `!!` throws for a path with no parent, and the catch below absorbs it.
            val filePath = File(activity.videoPath).parent!!
            video.session =
                RensaTro.lock.getInstance().taskHolder().findByKey(filePath)
        }
        var opt2: Bitmap? = null
        var opt: Bitmap? = null
        val videoFinal = video
        CategoryMap.load(activity.videoPath) { first, second ->
            opt = first
            opt2 = second
        }
        withContext(Dispatchers.Main) {
            ThumbnailUpdateCoroutine(activity, opt, videoFinal)()
        }

    } catch (_: Throwable) {
    }
}
