package app.browser.ads

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import app.util2.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * What the browser keeps about the media and sites it met, by address: video covers and
 * thumbnails, categories and media links found on pages, site icons; and the image work on them
 * (video frames, saving covers, icons and tab screenshots). Its own jobs run off the main thread.
 */
object CategoryMap : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /** A known site's icon. */
    class Entry(@JvmField val host: String, @JvmField val iconName: String)

    /** Cover image file of a video, by media address. */
    @JvmField
    val covers: MutableMap<String, String> = ConcurrentHashMap()

    /** Thumbnail address of a video, by stream address. */
    @JvmField
    val thumbnailUrls: MutableMap<String, String> = ConcurrentHashMap()

    /** Category a page gave its media, by media address. */
    @JvmField
    val categories: MutableMap<String, String> = ConcurrentHashMap()

    /** Media link found for a download task, by task key. */
    @JvmField
    val mediaUrls: MutableMap<String, String> = ConcurrentHashMap()

    /** Display name of a download category, by file type. */
    @JvmField
    val names: MutableMap<String?, String> = java.util.Collections.synchronizedMap(HashMap())

    /** Saved site icons, by page address. */
    @JvmField
    val iconCache: MutableMap<String?, Any> = ConcurrentHashMap()

    /** Known sites' icons, by host. */
    @JvmField
    val sites: MutableMap<String, Entry> = ConcurrentHashMap()

    @JvmStatic
    fun put(key: String, url: String) {
        mediaUrls[key] = url
    }

    /** The known site of [url], or null. */
    @JvmStatic
    fun find(url: String?): Entry? {
        val host = UrlUtils.urlCache(url).removePrefix("www.")
        return if (host.isEmpty()) null else sites[host]
    }

    /** The icon of a site without a known one: its favicon; "" without a host. */
    @JvmStatic
    fun defaultIcon(url: String?): String {
        val normalized = UrlUtils.normalizeUrl(url) ?: return ""
        val host = UrlUtils.urlCache(normalized)
        if (host.isEmpty()) return ""
        val scheme = if (normalized.startsWith("http://")) "http" else "https"
        return "$scheme://$host/favicon.ico"
    }

    /** The icon a new shortcut to [url] gets. */
    @JvmStatic
    fun categoryFor(url: String?): String = find(url)?.iconName ?: defaultIcon(url)

    /** The first frame of the video in [path], or null when it has none. */
    @JvmStatic
    fun getFrame(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.getFrameAtTime(0)
        } catch (e: Exception) {
            null
        } finally {
            try { retriever.release() } catch (e: Exception) { }
        }
    }

    /** The first frame and the embedded picture of the media in [path], handed to [result]. */
    @JvmStatic
    fun load(path: String?, result: (Bitmap?, Bitmap?) -> Unit) {
        if (path.isNullOrEmpty()) {
            result(null, null)
            return
        }
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            val frame = retriever.getFrameAtTime(0)
            val picture = retriever.embeddedPicture?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            result(frame, picture)
        } catch (e: Exception) {
            result(null, null)
        } finally {
            try { retriever.release() } catch (e: Exception) { }
        }
    }

    /** Saves a video cover under the app's cache, named after [url]; returns its path. */
    @JvmStatic
    fun saveCover(bitmap: Bitmap, url: String): String {
        val dir = File(AppUtils.getApplication().cacheDir, "cover")
        val name = "cover_" + Integer.toHexString(url.hashCode()) + ".jpg"
        write(bitmap, File(dir, name), Bitmap.CompressFormat.JPEG, 85)
        return File(dir, name).absolutePath
    }

    /** Saves a site icon as [fileName] in [dir]; false when it could not be written. */
    @JvmStatic
    fun saveIcon(icon: Bitmap, dir: String?, fileName: String): Boolean {
        if (dir == null) return false
        return write(icon, File(dir, fileName), Bitmap.CompressFormat.PNG, 100)
    }

    /** Saves a page screenshot (a tab's thumbnail) as [fileName] in [dir]. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, dir: String, fileName: String): Boolean =
        write(bitmap, File(dir, fileName), Bitmap.CompressFormat.JPEG, 80)

    private fun write(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat, quality: Int): Boolean = try {
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
        true
    } catch (e: Exception) {
        false
    }
}
