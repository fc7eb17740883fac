/*
 * Receives a loaded list with start and end values through the ResultSink callback and hands it to
 * BrowseAudioActivity, choosing the target field by the mode fixed at construction. Each branch
 * first checks whether the activity is destroyed or finishing and returns Unit without touching it
 * if so. Otherwise the branch stores its list and only then calls showBrowseSheet, so the sheet
 * always opens on data that is already set.
 */
package app.media3

import app.callback.ResultSink
import app.data.MediaItem
import sorting.MediaComparator
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity

/**
 * Routes a loaded list into the activity by mode. Modes 0 and 2 fill playlistData; mode 1 and
 * every other mode sort into folderList.
 */
class AudioListUpdater(
        private val activity: BrowseAudioActivity,
        private val mode: Int) : ResultSink {

    /**
     * The casts run before any mode check. A non-List items value, or start and end values that
     * are null or not Long, throw here even though the activity is never touched.
     */
    override fun invoke(items: Any?, startValue: Any?, endValue: Any?): Any? {
        val list = items as List<Any?>
        val start = startValue as Long
        val end = endValue as Long
        val initialIndex = BrowseAudioActivity.INITIAL_INDEX
        when(mode) {
            1 -> {
                if (activity.isDestroyedOrFinishing()) return Unit
                // Only the first MediaItem whose path equals videoPath is matched. Its durationMs
                // is overwritten with the current wall-clock time in milliseconds. No match leaves
                // every item unchanged.
                val currentItem = list.find {
                    it is MediaItem && it.path == activity.videoPath
                } as MediaItem?
                currentItem?.durationMs = System.currentTimeMillis()
                // Mode 1 and the other modes differ only in the MediaComparator argument, 18 versus
                // 17.
                activity.folderList = list.sortedWith(MediaComparator(18))
                activity.showBrowseSheet()
            }
            0,2 -> {
                if (activity.isDestroyedOrFinishing()) return Unit
                // These modes match by launchExtra against MediaListItem entries, not by
                // videoPath. A match makes its own tags the whole of playlistData, and null tags
                // give an empty list.
                val currentItem = list.find {
                    it is MediaListItem && it.path == activity.launchExtra
                } as MediaListItem?
                if (currentItem != null) {
                    activity.playlistData = currentItem.tags.orEmpty()
                } else {
                    // With no match, the tags of every MediaListItem are joined in list order. For
                    // example, tags [a, b] and [c] give [a, b, c]. Items with null tags add
                    // nothing.
                    val listItems = list.filter {
                        it is MediaListItem
                    } .map { it as MediaListItem }

                    activity.playlistData = ArrayList<Any?>().apply {
                        for (s in listItems) {
                            addAll(s.tags.orEmpty())
                        }
                    }
                }
                activity.showBrowseSheet()
            }
            else -> {
                if (activity.isDestroyedOrFinishing()) return Unit
                val currentItem = list.find {
                    it is MediaItem && it.path == activity.videoPath
                } as MediaItem?
                currentItem?.durationMs = System.currentTimeMillis()
                activity.folderList = list.sortedWith(MediaComparator(17))
                activity.showBrowseSheet()
            }
        }
        return Unit
    }

}
