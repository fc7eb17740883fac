/*
 * Observes live data for the audio browser and picks its reaction by a fixed id. Id 0 copies a new
 * timestamp onto the entry whose path matches, in each of the activity's four lists. Any other id
 * refreshes the ad when it is not visible.
 */
package app.media3

import androidx.lifecycle.Observer
import app.data.MediaItem
import app.download.model.TimedStringSetting
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity

class BrowseAudioObserver(
    val activity: BrowseAudioActivity,
    val actionId: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (actionId) {
            0 -> {
                val event = data as TimedStringSetting
                // Only the first matching entry in each list is updated, because the break stops
                // there; a path missing from a list is skipped.
                for (item in activity.folderList) {
                    if (item is MediaItem && item.path == event.text) {
                        item.modifiedTime = event.timestamp
                        break
                    }
                }
                for (item in activity.playlistData) {
                    if (item is MediaItem && item.path == event.text) {
                        item.modifiedTime = event.timestamp
                        break
                    }
                }
                for (hiddenFile in activity.fileList) {
                    if (hiddenFile.fallbackText == event.text) {
                        hiddenFile.timeoutMs = event.timestamp
                        break
                    }
                }
                for (hiddenFile in activity.extraList) {
                    if (hiddenFile.fallbackText == event.text) {
                        hiddenFile.timeoutMs = event.timestamp
                        break
                    }
                }
            }
            else -> {
                if (!activity.adVisible) {
                    activity.updateAd(false)
                }
            }
        }
    }
}
