package app.media3

import android.media.MediaMetadataRetriever
import app.browser.ads.ToastHelper
import app.download.model.TimedStringSetting
import bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Reads the length of media files whose length is not known yet, one file at a time off the main
 * thread, and posts each one found as a [TimedStringSetting] (text: the path, timestamp: the length
 * in milliseconds), which the lists showing the file pick up. A path already waiting is not queued
 * twice; a file whose length cannot be read is skipped.
 */
object BatchQueue {

    private val pending = HashSet<String>()
    private val lock = Mutex()

    @JvmStatic
    fun submit(paths: List<*>) {
        val added = synchronized(pending) { paths.filterIsInstance<String>().filter { pending.add(it) } }
        if (added.isEmpty()) return
        ToastHelper.appScope.launch(Dispatchers.IO) {
            lock.withLock {
                for (path in added) {
                    val length = readLength(path)
                    synchronized(pending) { pending.remove(path) }
                    if (length == null) continue
                    val setting = TimedStringSetting()
                    setting.text = path
                    setting.timestamp = length
                    withContext(Dispatchers.Main) {
                        EventBus.get<TimedStringSetting>(TimedStringSetting::class.java.name).post(setting)
                    }
                }
            }
        }
    }

    /** [submit] under the name the media scan calls. */
    @JvmStatic
    fun load(paths: List<*>) = submit(paths)

    /** [submit] under the name the download scan calls. */
    @JvmStatic
    fun update(paths: List<*>) = submit(paths)

    private fun readLength(path: String): Long? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } catch (e: Exception) {
            null
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }
}
