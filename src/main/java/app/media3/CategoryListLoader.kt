package app.media3

import app.browser.ads.MmkvStore
import app.data.ListEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sorting.MediaComparator

/**
 * Sorts the loaded media list in the order the user picked (0 and 1 by length, which MediaItem
 * keeps in modifiedTime, shortest or longest first; 2 and 3 by size, smallest or largest first),
 * keeps that order for the next loads, and hands a copy of the list on, on the main thread.
 */
class CategoryListLoader(
    private val loader: FileListLoader,
    private val sortWay: Int,
    private val onResult: (List<ListEntry>) -> Unit,
) {
    suspend operator fun invoke() {
        MmkvStore.put(sortWay, "KEY_LAST_SORT_WAY")
        // Values outside 0 to 3 keep the current order.
        if (sortWay in 0..3) loader.items.sortWith(MediaComparator(22 + sortWay))
        val sorted: List<ListEntry> = ArrayList(loader.items)
        withContext(Dispatchers.Main) { onResult(sorted) }
    }
}
