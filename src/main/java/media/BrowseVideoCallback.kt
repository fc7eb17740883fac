package media

import app.browser.ads.ToastHelper
import app.data.MediaItem
import app.data.StreamInfo
import app.media3.DoneCallback
import app.media3.PlayerController
import app.media3.ResultListener
import app.media3.UpdateVideoStateCoroutine
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The video player's callbacks: on leaving it records how far the current file was played, and
 * when a file ends it plays the next one of the activity's file list.
 */
class BrowseVideoCallback(
    private val activity: BrowseVideoActivity
) : ResultListener, DoneCallback {

    override fun onResult(helper: PlayerController) {
        // Progress is recorded only while the file at videoPath still exists.
        if (!File(activity.videoPath).exists()) return
        val position = Ref.LongRef().apply { element = helper.player?.currentPosition ?: 0L }
        val duration = Ref.LongRef().apply { element = helper.player?.duration ?: 0L }
        position.element = minOf(position.element, duration.element)
        val time = Ref.LongRef().apply { element = System.currentTimeMillis() }
        // The coroutine has no suspension point: it runs to its end on the app scope.
        ToastHelper.appScope.launch { UpdateVideoStateCoroutine(activity, position, duration, time, null).invokeSuspend(Unit) }
    }

    /** Plays the entry after the current one; after the last entry, or when the current file is not in the list, playback stays as it is. */
    override fun onDone() {
        val paths = activity.fileList.map {
            when (it) {
                is MediaItem -> it.path
                is StreamInfo -> it.fallbackText
                is File -> it.absolutePath
                else -> null
            }
        }
        val index = paths.indexOf(activity.videoPath).takeIf { it >= 0 } ?: return
        val next = paths.getOrNull(index + 1) ?: return
        activity.videoPath = next
        activity.reloadVideo()
    }
}
