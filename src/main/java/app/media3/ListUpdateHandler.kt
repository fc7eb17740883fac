/*
 * Stores a freshly loaded entry list in the activity, and does nothing once the activity is
 * destroyed or finishing. Modes 0 and 2 fill selectedItems from folder entries, and every other
 * mode stamps the current video's entry and stores the sorted list as playlistItems. Each branch
 * that runs ends with showTabsWhenReady.
 */
package app.media3

import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import app.data.ListEntry
import app.data.MediaItem
import app.callback.ResultSink
import sorting.MediaComparator

class ListUpdateHandler(val activity: BrowseVideoActivity, val mode: Int) : ResultSink {


    /**
     * Only the first argument is read; from and to are ignored, and the result is always Unit.
     */
    override fun invoke(list: Any?, from: Any?, to: Any?): Any? {
        val items = list as List<ListEntry>
        when (this.mode) {
            0 -> {
                if (!activity.isDestroyedOrFinishing) {
                    // Example: when lazyInfo's value equals one folder's path, only that folder's
                    // tags are shown; when no folder matches, the else branch merges the tags of
                    // all folders in list order.
                    val scanList = items.firstOrNull { it is MediaListItem && it.path == activity.lazyInfo.value } as MediaListItem?
                    if (scanList != null) {
                        activity.selectedItems = scanList.tags.orEmpty()
                    } else {
                        val allTags = ArrayList<ListEntry>()
                        for (folder in items.filterIsInstance<MediaListItem>()) {
                            allTags.addAll(folder.tags as List<ListEntry>)
                        }
                        activity.selectedItems = allTags
                    }
                    activity.showTabsWhenReady()
                }
            }

            1 -> if (!activity.isDestroyedOrFinishing) {
                val downloadListItem = items.firstOrNull { it is MediaItem && it.path == activity.videoPath } as MediaItem?
                if (downloadListItem != null) {
                    // Writes the current wall-clock time in milliseconds, not a length, into this
                    // entry's durationMs before the list is sorted.
                    downloadListItem.durationMs = System.currentTimeMillis()
                }
                // The comparator gets 20 here and 19 in the last branch, which is the only
                // difference between the two branches.
                activity.playlistItems = items.sortedWith(MediaComparator(20))
                activity.showTabsWhenReady()
            }

            2 -> if (!activity.isDestroyedOrFinishing) {
                val scanList = items.firstOrNull { it is MediaListItem && it.path == activity.lazyInfo.value } as MediaListItem?
                if (scanList != null) {
                    activity.selectedItems = scanList.tags.orEmpty()
                } else {
                    val folders = items.filterIsInstance<MediaListItem>()
                    val allTags = ArrayList<ListEntry>()
                    for (folder in folders) {
                        allTags.addAll(folder.tags as List<ListEntry>)
                    }
                    activity.selectedItems = allTags
                }
                activity.showTabsWhenReady()
            }

            else -> if (!activity.isDestroyedOrFinishing) {
                val mediaItem = items.firstOrNull { it is MediaItem && it.path == activity.videoPath } as MediaItem?
                if (mediaItem != null) {
                    mediaItem.durationMs = System.currentTimeMillis()
                }
                activity.playlistItems = items.sortedWith(MediaComparator(19))
                activity.showTabsWhenReady()
            }
        }
        return Unit
    }
}
