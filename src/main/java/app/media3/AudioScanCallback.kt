package app.media3

import app.browser.ads.ToastHelper
import app.data.MediaItem
import app.data.StreamInfo
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import java.io.File
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class AudioScanCallback(
    private val activity: BrowseAudioActivity
) : ResultListener, DoneCallback {

    override fun onResult(helper: PlayerController) {
        val initialIndex = BrowseAudioActivity.INITIAL_INDEX
        with (activity) {
            // Progress is recorded only while the file at videoPath still exists.
            if (File(videoPath).exists()) {
                val startTime = Ref.LongRef()
                        .apply { element = helper.player?.currentPosition ?: 0L }
                val endTime = Ref.LongRef()
                        .apply { element = helper.player?.duration ?: 0L }
                // Clamp so start never exceeds end. For example, position 9000 and duration 6000 give
                // start 6000. A null player gives 0 for both.
                startTime.element = minOf(startTime.element, endTime.element)
                val scanTime = Ref.LongRef()
                        .apply { element = System.currentTimeMillis() }
                ToastHelper.appScope.launch {
                    UpdateAudioStateCoroutine(
                        this@with, startTime, endTime, scanTime, null).invokeSuspend(Unit) }
            }
        }
    }

    /**
     * Advances to the entry after the current one. In playlist mode it uses folderList, when
     * tabTitle is set it uses fileList, and otherwise it uses playlistData.
     */
    override fun onDone() {
        with (activity) {
            var startIndex = -1
            val nextPath: String? = if (playlistMode) {
                val getList = folderList
                startIndex = getList.indexOfFirst {
                    it is MediaItem && it.path == videoPath
                }
                // indexOfFirst returns -1 when the path is absent: playback stays as it is. Past the
                // last entry, getOrNull yields null.
                if (startIndex >= 0) {
                    (getList.getOrNull(startIndex + 1)
                            as? MediaItem)?.path
                } else null
            } else if (tabTitle != null) {
                val getList = fileList
                startIndex = getList.indexOfFirst {
                    it is StreamInfo && (it.fallbackText == videoPath ||
                            it.sourceId == videoPath)
                }
                if (startIndex >= 0) {
                    // Unlike the other branches, a missing next entry returns from onDone
                    // outright.
                    val n = getList.getOrNull(startIndex + 1) as StreamInfo?
                            ?: return
                    // The local file is preferred, and sourceId is used when the file is gone.
                    if (File(n.fallbackText).exists()) {
                        n.fallbackText
                    } else {
                        n.sourceId
                    }
                } else null
            } else {
                val getList = playlistData
                startIndex = getList.indexOfFirst {
                    it is MediaItem && it.path == videoPath
                }
                if (startIndex >= 0) {
                    (getList.getOrNull(startIndex + 1)
                            as? MediaItem)?.path
                } else null
            }
            // No next path leaves the current playback as it is.
            if (nextPath != null) {
                videoPath = nextPath
                reloadVideo()
            }
        }
    }
}
