/*
 * Groups media files by parent folder into MediaListItem entries and reports the folders, total
 * file count and summed byte size to a callback on the main thread. When the scan is stale, files
 * come from a fresh query; otherwise they come from the cached table, minus rows whose files are
 * gone. Exceptions are printed, and the callback still runs with whatever was gathered.
 */
package app.media3

import app.data.FileTypeQuery
import app.data.MediaItem
import app.AppUtils
import com.tools.web.hi.browser.db.RensaTro
import java.io.File
import sorting.MediaComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun folderGroupingTask(
    recursive: Boolean,
    callback: (ArrayList<MediaListItem>, Long, Long) -> Unit
) {
    val folders = ArrayList<MediaListItem>()
    var totalFiles = 0L
    var totalSize = 0L

    try {
        // The same query type drives both the staleness check and whichever source is read.
        val queryType = if (recursive) 2 else 0
        val allFiles: List<MediaItem> = if (AppUtils.isScanStale(queryType)) {
            AppUtils.queryMediaFiles(queryType)
        } else {
            val hub = RensaTro.lock.getInstance().dataHub()
            val cached = androidx.room.util.performBlocking(hub.primary as com.tools.web.hi.browser.db.RensaTro_Impl, true, false, FileTypeQuery(queryType, 0)) as List<MediaItem>
            val valid = ArrayList<MediaItem>()
            val stale = ArrayList<MediaItem>()
            // Each cached row is checked on disk; only existing files go on, and the missing ones
            // are handed to replaceEntries.
            for (item in cached) {
                if (File(item.path).exists()) valid.add(item)
                else stale.add(item)
            }
            RensaTro.lock.getInstance().dataHub().replaceEntries(stale)
            valid
        }
        if (allFiles.isNotEmpty()) {
            val tagMap = HashMap<String, MediaListItem>()
            for (item in allFiles) {
                // Items of mediaType 1 are skipped and count toward neither total.
                if (item.mediaType == 1) continue
                val file = File(item.path)
                val parent = file.parentFile ?: continue
                val existing = tagMap[parent.absolutePath]
                if (existing == null) {
                    // A new group is keyed by the parent's absolute path and starts with this item
                    // as its only tag.
                    tagMap[parent.absolutePath] = MediaListItem().apply {
                        name = parent.name
                        path = parent.absolutePath
                        setSize(0)
                        selected = false
                        setTags(arrayListOf(item))
                    }
                } else {
                    existing.tags.add(item)
                    tagMap[parent.absolutePath] = existing
                }
            }
            // Folders are added in MediaComparator(21) order of their paths. Each size becomes its
            // file count, and the totals sum over every folder.
            for (key in tagMap.keys.sortedWith(MediaComparator(21))) {
                val fileList = tagMap[key]
                if (fileList != null) {
                    // The cast holds because each group's tags start as the ArrayList set above.
                    val tags = fileList.tags as ArrayList<MediaItem>
                    folders.add(fileList)
                    fileList.setSize(tags.size)
                    for (type in tags) {
                        totalFiles++
                        totalSize += type.size
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // This runs even after an exception or with no files, delivering empty lists and zero totals
    // in that case.
    withContext(Dispatchers.Main) {
        callback(folders, totalFiles, totalSize)
    }
}
