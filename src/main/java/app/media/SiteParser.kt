package app.media

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Media finders for sites whose pages do not request their video files by a plain address: each
 * looks at an address the page requested and adds the media it leads to as the page's
 * ([MediaDetector.addMedia]). An address that names a video file is the media itself; a metadata
 * or config document the player loads is read for the video addresses in it.
 */
enum class SiteParser {
    DAILYMOTION, ESPN, DOUYIN, EPORNER, XHAMSTER, GENERIC, TEENXY, SEXALLARAB;

    /** Handles one address [pageUrl] requested. */
    suspend fun parse(url: String, pageUrl: String) {
        parseWithHeaders(url, pageUrl, null)
    }

    /** [parse], reading a metadata document with the page's request [headers]; true when media was found. */
    suspend fun parseWithHeaders(url: String, pageUrl: String?, headers: Map<String, String>?): Boolean {
        if (isMediaFile(url)) return MediaDetector.addMedia(url, pageUrl)
        if (!isMetadata(url)) return false
        val body = fetch(url, headers) ?: return false
        return addAll(findMedia(body), pageUrl ?: url)
    }

    /** Adds [url] as the page's media when it names a video file. */
    fun parseMedia(url: String, pageUrl: String?) {
        if (isMediaFile(url)) MediaDetector.addMedia(url, pageUrl)
    }

    /** Reads the page itself for the video addresses it names; true when one was new. */
    suspend fun fetchPage(pageUrl: String?, headers: Map<String, String>?): Boolean {
        if (pageUrl == null) return false
        val body = fetch(pageUrl, headers) ?: return false
        return addAll(findMedia(body), pageUrl)
    }

    companion object {
        private val MEDIA_FILE = Regex("\\.(mp4|m3u8|webm|mov|m4v)$", RegexOption.IGNORE_CASE)
        private val METADATA = Regex("metadata|config|manifest|/api/|\\.json", RegexOption.IGNORE_CASE)
        private val MEDIA_IN_TEXT =
            Regex("https?:(?:\\\\?/){2}[^\"'\\s<>]+?\\.(?:mp4|m3u8|webm|m4v)(?:\\?[^\"'\\s<>]*)?", RegexOption.IGNORE_CASE)

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
        }

        /** True when the address's path ends in a video file's extension. */
        @JvmStatic
        fun isMediaFile(url: String): Boolean = MEDIA_FILE.containsMatchIn(url.substringBefore('?').substringBefore('#'))

        private fun isMetadata(url: String): Boolean = METADATA.containsMatchIn(url.substringBefore('?'))

        /** The video addresses a document names, with JSON's escapes undone. */
        @JvmStatic
        fun findMedia(text: String): List<String> =
            MEDIA_IN_TEXT.findAll(text)
                .map { it.value.replace("\\/", "/").replace("\\u0026", "&").replace("&amp;", "&") }
                .distinct()
                .toList()

        /** The body of [url], fetched with [headers]; null when it cannot be had. */
        suspend fun fetch(url: String, headers: Map<String, String>?): String? = withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(url).apply { headers?.forEach { (k, v) -> header(k, v) } }.build()
                client.newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null }
            } catch (e: Exception) {
                null
            }
        }

        private fun addAll(found: List<String>, pageUrl: String): Boolean {
            var added = false
            for (media in found) {
                if (MediaDetector.addMedia(media, pageUrl)) added = true
            }
            return added
        }
    }
}
