package app.browser.ads

import android.webkit.MimeTypeMap
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.io.File
import java.net.URI
import java.net.URLConnection
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Locale

/** URL and file-name helpers: telling a URL from search text, names and extensions from links. */
object UrlUtils {

    private val URL_IN_TEXT = Regex("""(?i)\b(?:https?://|www\.)[^\s<>"']+""")
    private val HOST_LIKE = Regex("""(?i)^(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\.)+[a-z]{2,}(?::\d+)?(?:[/?#].*)?$""")
    private val IP_LIKE = Regex("""^\d{1,3}(?:\.\d{1,3}){3}(?::\d+)?(?:[/?#].*)?$""")
    private val SCHEME = Regex("""(?i)^[a-z][a-z0-9+.-]*://.+""")
    private val ILLEGAL_NAME_CHARS = Regex("""[\\/:*?"<>|\r\n\t]""")

    /** A typed text is a URL when it has a scheme, or looks like host.tld or an IP address. */
    @JvmStatic
    fun isUrl(text: String?): Boolean {
        val s = text?.trim() ?: return false
        if (s.isEmpty() || s.contains(' ')) return false
        if (SCHEME.matches(s) || s.startsWith("about:") || s.startsWith("javascript:")) return true
        return HOST_LIKE.matches(s) || IP_LIKE.matches(s)
    }

    @JvmStatic
    fun isHttpUrl(url: String?): Boolean {
        val s = url?.trim()?.lowercase(Locale.ROOT) ?: return false
        return s.startsWith("http://") || s.startsWith("https://")
    }

    /** A link that OkHttp can fetch: an http or https address that parses. */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean = url != null && url.trim().toHttpUrlOrNull() != null

    /** Pages of the app itself (assets, blank and data pages), as opposed to sites. */
    @JvmStatic
    fun isInternalUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return true
        val s = url.lowercase(Locale.ROOT)
        return s.startsWith("file:///android_asset") || s.startsWith("about:") || s.startsWith("data:") ||
            s.startsWith("https://appassets.androidplatform.net")
    }

    /** The text trimmed; null gives "". */
    @JvmStatic
    fun normalize(url: String?): String = url?.trim() ?: ""

    /** A link to open: trimmed, with https:// put before a bare host; null when there is none. */
    @JvmStatic
    fun normalizeUrl(url: String?): String? {
        val s = url?.trim()
        if (s.isNullOrEmpty()) return null
        if (SCHEME.matches(s) || s.startsWith("about:") || s.startsWith("javascript:")) return s
        return if (isUrl(s)) "https://$s" else s
    }

    @JvmStatic
    fun toKey(url: String?): String = normalize(url).removeSuffix("/")

    /** A relative link resolved against the page or playlist it was found in. */
    @JvmStatic
    fun resolve(base: String, relative: String): String = try {
        URI(base.trim()).resolve(relative.trim()).toString()
    } catch (e: Exception) {
        if (relative.startsWith("/")) {
            val host = Regex("""^(\w+://[^/]+)""").find(base)?.value ?: ""
            host + relative
        } else {
            base.substringBeforeLast('/') + "/" + relative
        }
    }

    /** The path of a URL without its query and fragment. */
    @JvmStatic
    fun getPath(url: String): String = try {
        URI(url.trim()).rawPath ?: url.substringBefore('?').substringBefore('#')
    } catch (e: Exception) {
        url.substringBefore('?').substringBefore('#')
    }

    /** The last path segment of a URL (or path), decoded, without query or fragment. */
    @JvmStatic
    fun fileName(url: String?): String {
        if (url == null) return ""
        val path = url.substringBefore('#').substringBefore('?').trimEnd('/')
        val last = path.substringAfterLast('/')
        return try { URLDecoder.decode(last, "UTF-8") } catch (e: Exception) { last }
    }

    /** A file name for a download from its URL: the last segment, or a name made from the link. */
    @JvmStatic
    fun fileNameFromUrl(url: String?): String {
        val name = fileName(url)
        return if (name.isEmpty() || url!!.substringBefore('?').trimEnd('/').endsWith("//" + name)) {
            "file_" + Integer.toHexString((url ?: "").hashCode())
        } else name
    }

    @JvmStatic
    fun toFileName(url: String?): String = sanitizeFileName(fileNameFromUrl(url))

    @JvmStatic
    fun sanitizeFileName(name: String): String = name.replace(ILLEGAL_NAME_CHARS, "_").trim()

    /** The extension of a file name or link, without the dot; "" when it has none. */
    @JvmStatic
    fun getExtension(name: String?): String {
        val file = fileName(name)
        val dot = file.lastIndexOf('.')
        return if (dot < 0 || dot == file.length - 1) "" else file.substring(dot + 1)
    }

    @JvmStatic
    fun getFileExtension(name: String?): String = getExtension(name)

    @JvmStatic
    fun extensionOf(name: String?): String = getExtension(name)

    @JvmStatic
    fun extension(name: String?): String = getExtension(name)

    @JvmStatic
    fun extractName(name: String?): String = getExtension(name)

    /** The MIME type of a file name from its extension; "" when unknown. */
    @JvmStatic
    fun mimeType(name: String?): String {
        val ext = getExtension(name).lowercase(Locale.ROOT)
        if (ext.isEmpty()) return ""
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            ?: URLConnection.guessContentTypeFromName("a.$ext")
            ?: when (ext) {
                "m3u8" -> "application/x-mpegURL"
                "ts" -> "video/mp2t"
                "mkv" -> "video/x-matroska"
                else -> ""
            }
    }

    @JvmStatic
    fun isVideo(mimeType: String?): Boolean = mimeType != null && mimeType.lowercase(Locale.ROOT).startsWith("video/")

    /** The host of a URL, without "www."; the text itself when it has none. */
    @JvmStatic
    fun shortenUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val host = urlCache(url)
        return if (host.isEmpty()) url else host.removePrefix("www.")
    }

    /** The host of a URL; "" when it has none. */
    @JvmStatic
    fun urlCache(url: String?): String {
        val s = normalizeUrl(url) ?: return ""
        return try { URI(s).host ?: "" } catch (e: Exception) { "" }
    }

    /** A stable shortcut id for a link. */
    @JvmStatic
    fun shortcutIdOf(url: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((url ?: "").toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** The links found in a text, in order. */
    @JvmStatic
    fun extractUrls(text: String?): List<String> {
        if (text.isNullOrEmpty()) return emptyList()
        return URL_IN_TEXT.findAll(text).map { m ->
            val u = m.value.trimEnd('.', ',', ')', ';', '!', '?')
            if (u.startsWith("www.", true)) "https://$u" else u
        }.toList()
    }

    @JvmStatic
    fun extract(text: String?): List<String> = extractUrls(text)

    @JvmStatic
    fun parseUrls(text: String?): List<String> = extractUrls(text)

    /** "name.ext" in [dir], or "name(1).ext", "name(2).ext"... when that file already exists. */
    @JvmStatic
    fun uniqueFileName(dir: String, name: String, extension: String): String {
        val suffix = if (extension.isEmpty()) "" else ".$extension"
        var candidate = name + suffix
        var i = 1
        while (File(dir, candidate).exists()) {
            candidate = "$name($i)$suffix"
            i++
        }
        return candidate
    }

    @JvmStatic
    fun getUniqueFileName(dir: String, name: String, extension: String): String = uniqueFileName(dir, name, extension)
}

/**
 * The address in the form shortcuts are compared by: trimmed, without its scheme, a leading
 * "www." or a trailing slash, in lower case; null gives "".
 */
val String?.getDefaultUrl: String
    get() = UrlUtils.toKey(this).lowercase(java.util.Locale.ROOT).substringAfter("://").removePrefix("www.")
