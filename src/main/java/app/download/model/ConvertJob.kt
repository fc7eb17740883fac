/*
 * Constructing a ConvertJob updates two counters in MmkvStore and may record a media entry.
 * DOWNLOAD_REDOT_COUNT drops by one but never below zero, while PLAYER_REDOT_COUNT rises by one.
 * When the lowercased extension of path is in SupportedExtensions.extensions, a MediaItem is saved
 * on AppScope under the IO dispatcher. That item is built from path, convertName, the file length
 * and the current time.
 */
package app.download.model

import app.browser.ads.AppScope
import app.browser.ads.MmkvStore
import app.data.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.filetype.SupportedExtensions
import java.io.File
import java.io.Serializable

class ConvertJob(val url: String, val name: String, val path: String, val convertName: String) : Serializable {
    init {
        val downloadRedotCount = MmkvStore.getInt(
            "DOWNLOAD_REDOT_COUNT", 0
        )
        var usedCount = downloadRedotCount
        // A stored 0 sets usedCount to 1, so 0 is written back; a stored 3 writes 2.
        if (usedCount - 1 < 0) {
            usedCount = 1
        }
        MmkvStore.put(
            (usedCount - 1), "DOWNLOAD_REDOT_COUNT"
        )
        MmkvStore.put(
            MmkvStore.getInt(
                "PLAYER_REDOT_COUNT", 0
            ) + 1, "PLAYER_REDOT_COUNT"
        )
        val targetFile = File(path)
        val ext = targetFile.extension.lowercase()

        val convertList = SupportedExtensions.extensions

        val mediaData = if (convertList.contains(ext)) {
            MediaItem(
                0,
                ext,
                path,
                convertName,
                targetFile.length(),
                -1,
                System.currentTimeMillis(), System.currentTimeMillis(),
                0L
            )
        } else {
            null
        }
        AppScope.launch {
            mediaData?.let { media ->
                withContext(Dispatchers.IO) {
                    media.new_save(temp = false)
                }
            }
        }
    }
}
