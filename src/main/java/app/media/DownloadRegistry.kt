package app.media

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import app.browser.ads.UrlUtils
import app.web.AttachedData
import results.ResultCounter

/**
 * The media the browser found on pages (video sniffing) and what it learned about them: the
 * resources detected on the page shown, tasks that wait for data their page sends later,
 * playlists, page titles and the request headers a page's media needs.
 */
object DownloadRegistry {
    /** Guards [detected] while it is copied. */
    @JvmField
    val lock = Any()

    /** Resources by address, in the order they were found. */
    class Detected : LinkedHashMap<String, ProgressInfo>() {
        val count: Int
            get() = size
    }

    /** The resources detected on the page shown; cleared when another page starts. */
    @JvmField
    val detected = Detected()

    /** Tasks that wait for the data their page sends after the media (see [attached]). */
    @JvmField
    val pending: MutableMap<String, ProgressInfo> = ConcurrentHashMap()

    /** Data a page sent before any task of it waited, by page address. */
    @JvmField
    val attached: MutableMap<String, AttachedData?> = ConcurrentHashMap()

    /** Resources handed on for download, by address. */
    @JvmField
    val items: MutableMap<String, ProgressInfo> = ConcurrentHashMap()

    /** The HLS playlist found on a page, by page address. */
    @JvmField
    val cache: MutableMap<String?, ProgressInfo> = ConcurrentHashMap()

    @JvmField
    val pageTitles: MutableMap<String, String> = ConcurrentHashMap()

    /** The stream a download address came from. */
    @JvmField
    val sourceUrls: MutableMap<String, String> = ConcurrentHashMap()

    /** The source key (folder) of a download address. */
    @JvmField
    val sourceKeys: MutableMap<String, String> = ConcurrentHashMap()

    /** Request headers (JSON) a page's media needs, by page or media address. */
    @JvmField
    val headers: MutableMap<String, String> = ConcurrentHashMap()

    /** Pages on which nothing is detected: the app's own pages. */
    @JvmStatic
    fun isExcluded(url: String): Boolean = UrlUtils.isInternalUrl(url) && !url.contains("/assets/guide/")

    @JvmStatic
    val instance: DownloadRegistry
        get() = this

    /** Adds a resource found on [pageUrl] to the detected ones; false when it was known already. */
    @JvmStatic
    fun add(url: String, pageUrl: String?, title: String?): Boolean {
        synchronized(lock) {
            if (detected.containsKey(url)) return false
            val info = ProgressInfo()
            info.url = url
            info.ownerPage = pageUrl
            info.title = title ?: pageUrl?.let { pageTitles[it] }
            applyTitle(info, info.title, UrlUtils.getExtension(url).ifEmpty { "mp4" })
            // Each video of the page gets its own file name: a second "name.mp4" is saved as
            // "name(1).mp4", as the HLS download names its file (UrlUtils.uniqueFileName).
            val stem = info.fileName?.substringBeforeLast('.') ?: ""
            val suffix = info.fileName?.removePrefix(stem) ?: ""
            var i = 1
            while (detected.values.any { it.fileName == info.fileName }) info.fileName = "$stem(${i++})$suffix"
            detected[url] = info
            ResultCounter.count.postValue(detected.size)
            return true
        }
    }

    /** Forgets the resources of the page before. */
    @JvmStatic
    fun clearDetected() {
        synchronized(lock) { detected.clear() }
        ResultCounter.count.postValue(0)
    }

    /** Names the resource after the page: its title, and a file name with [extension], its type. */
    @JvmStatic
    fun applyTitle(info: ProgressInfo, title: String?, extension: String) {
        info.type = extension
        if (title.isNullOrBlank()) {
            if (info.fileName.isNullOrEmpty()) info.fileName = UrlUtils.toFileName(info.url)
            return
        }
        info.title = title
        info.fileName = UrlUtils.sanitizeFileName(title) + "." + extension
    }

    /** A task whose page data arrived: it is named and handed on for download. */
    @JvmStatic
    fun start(task: ProgressInfo, title: String?, @Suppress("UNUSED_PARAMETER") flags: Int) {
        task.key?.let { pending.remove(it) }
        pending.values.remove(task)
        applyTitle(task, title, UrlUtils.getExtension(task.mediaUrl ?: task.url).ifEmpty { "mp4" })
        val url = task.mediaUrl ?: task.url
        task.url = url
        items[url] = task
        synchronized(lock) { detected[url] = task }
    }

    /**
     * A playlist a page sent: a JSON list (or one object, or an object holding a list) of videos,
     * each with its address in "url", "src" or "file" and optionally a "title"; each becomes a
     * detected resource of [pageUrl].
     */
    @JvmStatic
    fun entryVideo(pageUrl: String, playlistJson: String): Int {
        val root: JsonElement = try {
            JsonParser.parseString(playlistJson)
        } catch (e: Exception) {
            return 0
        }
        var added = 0
        for (video in videosOf(root)) {
            val url = listOf("url", "src", "file").firstNotNullOfOrNull { k ->
                video.get(k)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }
            } ?: continue
            val title = video.get("title")?.takeIf { it.isJsonPrimitive }?.asString
            if (add(UrlUtils.resolve(pageUrl, url), pageUrl, title)) added++
        }
        return added
    }

    private fun videosOf(element: JsonElement): List<JsonObject> = when {
        element.isJsonArray -> (element as JsonArray).flatMap { videosOf(it) }
        element.isJsonObject -> {
            val obj = element.asJsonObject
            if (obj.has("url") || obj.has("src") || obj.has("file")) listOf(obj)
            else obj.entrySet().flatMap { (_, v) -> if (v.isJsonArray || v.isJsonObject) videosOf(v) else emptyList() }
        }
        else -> emptyList()
    }

    /** The request headers (JSON) kept for [url], or null. */
    @JvmStatic
    fun getHeaderJson(url: String?): String? = url?.let { headers[it] }
}
