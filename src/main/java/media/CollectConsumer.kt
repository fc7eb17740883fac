package media

import androidx.lifecycle.Observer
import app.data.MediaItem
import app.download.model.TimedStringSetting
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity

/**
 * The video player screen's observer of the app's events. Kind 0 copies a file's new timestamp
 * onto the first entry of each of the screen's lists that names that file; other kinds refresh the
 * ad while none is shown.
 */
class CollectConsumer(private val activity: BrowseVideoActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (kind != 0) {
            if (!activity.adVisible) activity.refreshAd(false)
            return
        }
        val event = value as TimedStringSetting
        for (list in listOf(activity.playlistItems, activity.selectedItems)) {
            (list.firstOrNull { it is MediaItem && it.path == event.text } as MediaItem?)?.modifiedTime = event.timestamp
        }
        // Download rows are matched by their file path.
        for (list in listOf(activity.excludedItems, activity.fileList)) {
            list.firstOrNull { it.fallbackText == event.text }?.timeoutMs = event.timestamp
        }
    }
}
