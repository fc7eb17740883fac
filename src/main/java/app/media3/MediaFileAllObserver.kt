/*
 * Listens for per-file updates and patches the matching MediaItem in the media list adapter. With
 * kind 0 it takes a DownloadRecord and with any other kind a TimedStringSetting; both match items
 * by path and redraw only the changed row.
 */
package app.media3

import androidx.lifecycle.Observer
import app.download.model.DownloadRecord
import app.download.model.TimedStringSetting
import app.data.MediaItem
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity

// 按路径找到列表中的条目并更新
class MediaFileAllObserver(
    val activity: MediaFileAllActivity,
    val kind: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                value as DownloadRecord
                val adapter = activity.getBinding().listView.adapter as MediaFileAdapter
                val list = adapter.items
                for ((index, item) in list.withIndex()) {
                    // Only the first item whose path matches is updated, and the loop stops there.
                    // If no item matches, nothing changes.
                    if (item is MediaItem && item.path == value.path) {
                        // The fields are copied as named here: sizeBytes goes to addedTime,
                        // downloadedBytes to modifiedTime and updatedAt to durationMs.
                        item.addedTime = value.sizeBytes
                        item.modifiedTime = value.downloadedBytes
                        item.durationMs = value.updatedAt
                        adapter.notifyItemChanged(index)
                        break
                    }
                }
            }

            else -> {
                value as TimedStringSetting
                val adapter = activity.getBinding().listView.adapter as MediaFileAdapter
                val list = adapter.items
                for ((index, item) in list.withIndex()) {
                    // Here the setting's text is compared with the path, and only modifiedTime
                    // gets the timestamp.
                    if (item is MediaItem && item.path == value.text) {
                        item.modifiedTime = value.timestamp
                        adapter.notifyItemChanged(index)
                        break
                    }
                }
            }
        }
    }
}
