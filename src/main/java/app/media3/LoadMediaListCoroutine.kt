/*
 * Builds the media list for a file view model. Entries come either from a fresh media query or
 * from the database cache, where rows for missing files are dropped. Items are then enriched from
 * download records and sorted by the stored sort choice. The view model's items are replaced, and
 * the list, count and total size go to the callback on the main thread. A failure part-way still
 * publishes whatever was collected.
 */
package app.media3

import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import app.browser.ads.MmkvStore
import app.data.FileTypeQuery
import app.data.MediaItem
import files.FileUtils
import app.holder.LongHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.callback.ResultSink
import app.AppUtils
import sorting.MediaComparator
import java.io.File

suspend fun loadMediaList(
    showHidden: Boolean,
    fileVM: FileListLoader,
    callback: ResultSink
) {
    val result = mutableListOf<MediaItem>()
    val countHolder = LongHolder()
    val sizeHolder = LongHolder()
    try {
        // showHidden selects type 2, otherwise 0. The same value drives the staleness check and
        // both query paths.
        val mediaType = if (showHidden) 2 else 0
        val isStale = AppUtils.isScanStale(mediaType)
        val queryResults = if (isStale) {
            AppUtils.queryMediaFiles(mediaType)
        } else {
            val db = RensaTro.getInstance().dataHub()
            @Suppress("UNCHECKED_CAST")
            val dbHit = androidx.room.util.performBlocking(
                db.primary as RensaTro_Impl,
                true,
                false,
                FileTypeQuery(mediaType, 0)
            ) as List<MediaItem>
            val validList = mutableListOf<MediaItem>()
            val invalidList = mutableListOf<MediaItem>()
            dbHit.forEach {
                if (File(it.path).exists()) {
                    validList.add(it)
                } else {
                    invalidList.add(it)
                }
            }
            // Rows whose file no longer exists are handed to replaceEntries, and only the existing
            // ones are used.
            db.replaceEntries(invalidList)
            validList
        }
        if (queryResults.isNotEmpty()) {
            queryResults.forEach { mediaItem ->
                if (mediaItem.mediaType != 1) {
                    val modelFile = File(mediaItem.path)
                    // A title of "m3u8" in any case takes its size and codec from the task record
                    // keyed by the parent directory. A null fileSize becomes 0.
                    if (mediaItem.title?.lowercase() == "m3u8") {
                        val list = RensaTro.getInstance().taskHolder().findByKey(modelFile.parent)
                        if (list != null) {
                            mediaItem.size = list.fileSize ?: 0L
                            mediaItem.mimeType = list.codec
                        }
                    } else if (modelFile.parentFile?.let { FileUtils.getExtension(it) } == "m3u8") {
                        // Acts as a continue: files inside a directory with the m3u8 extension are
                        // neither counted nor listed.
                        return@forEach
                    }
                    val hb = RensaTro.getInstance().downloadDao()
                    val modelStream = hb.findByPath(mediaItem.path)
                    // Only the first download record is used, and only when its timeoutMs is not
                    // -1. Its start and timeout times then override the item's added and modified
                    // times.
                    if (modelStream.isNotEmpty() && modelStream[0].timeoutMs != -1L) {
                        mediaItem.addedTime = modelStream[0].startTimeMs
                        mediaItem.modifiedTime = modelStream[0].timeoutMs
                    }
                    countHolder.value = countHolder.value + 1
                    sizeHolder.value += mediaItem.size
                    result.add(mediaItem)
                }
            }
            val sortWay: Int =
                MmkvStore.getInt("KEY_LAST_SORT_WAY", 1)
            when (sortWay) {
                0 -> {
                    if (result.size > 1) result.sortWith(MediaComparator(22))
                }

                1 -> {
                    if (result.size > 1) result.sortWith(MediaComparator(23))
                }

                2 -> {
                    if (result.size > 1) result.sortWith(MediaComparator(24))
                }

                3 -> {
                    if (result.size > 1) result.sortWith(MediaComparator(25))
                }
            }
        }
    } catch (e: Exception) {
        // The exception is only printed, and the partial result below is still delivered.
        e.printStackTrace()
    }
    // Runs on the caller's dispatcher before the callback, so the view model already holds the
    // delivered list when the callback sees it.
    fileVM.items.clear()
    fileVM.items.addAll(result)
    withContext(Dispatchers.Main) {
        callback(
            result,
            countHolder.value,
            sizeHolder.value
        )
    }
}
