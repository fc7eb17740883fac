package app.media

import app.browser.ads.MmkvStore
import app.data.remote.RequestHelper
import app.download.model.UrlHolder
import bus.EventBus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Video sniffing on web pages: media addresses the page requests are collected as detected
 * resources of that page (in [DownloadRegistry]), and the page screen is told when something was
 * found. Sites in [sitePatterns] get the sniffing script injected.
 */
object MediaDetector {
    /** Where the sites that get the sniffing script are kept (a JSON list of address parts). */
    const val KEY_SITE_PATTERNS = "KEY_SNIFF_SITE_PATTERNS"

    /** The addresses found since the last page started. */
    @JvmField
    val foundMedia: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Page titles by page address. */
    @JvmField
    val titles: MutableMap<String, String> = ConcurrentHashMap()

    /** The running parse of a page's media, cancelled when another page starts. */
    @JvmField
    var parseJob: Job? = null

    @JvmField
    var sitePatterns: List<String> = emptyList()

    /** Forgets what was found on the page before. */
    @JvmStatic
    fun reset() {
        foundMedia.clear()
        DownloadRegistry.clearDetected()
    }

    /** A media address requested by [pageUrl]; true when it is new. */
    @JvmStatic
    fun addMedia(url: String, pageUrl: String?): Boolean {
        if (pageUrl != null && DownloadRegistry.isExcluded(pageUrl)) return false
        if (!foundMedia.add(url)) return false
        return DownloadRegistry.add(url, pageUrl, pageUrl?.let { titles[it] })
    }

    /** Tells the page screen that media was found on [pageUrl]. */
    @JvmStatic
    suspend fun notifyMediaFound(url: String, pageUrl: String) {
        if (!foundMedia.contains(url)) return
        withContext(Dispatchers.Main) {
            EventBus.get<UrlHolder>(UrlHolder::class.java.name).post(UrlHolder(pageUrl))
        }
    }

    /** Keeps the request headers a page's media needs (JSON of a name-to-value map). */
    @JvmStatic
    fun parseWithHeaders(pageUrl: String, headersJson: String) {
        DownloadRegistry.headers[pageUrl] = headersJson
    }

    /**
     * Reads the sites that get the sniffing script: the server's domain list, which is kept for when
     * the server cannot be reached, else the list kept last.
     */
    @JvmStatic
    suspend fun loadSitePatterns() {
        fetchSitePatterns()?.let { MmkvStore.put(Gson().toJson(it), KEY_SITE_PATTERNS) }
        val json = MmkvStore.getString(KEY_SITE_PATTERNS, null) ?: return
        val list: List<String>? = try {
            Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
        } catch (e: Exception) {
            null
        }
        if (list != null) sitePatterns = list.filter { it.isNotBlank() }
    }

    /** The sites of the server's domain list, page by page (each page names the next one's start), or null when it cannot be had. */
    private suspend fun fetchSitePatterns(): List<String>? = withContext(Dispatchers.IO) {
        try {
            val sites = ArrayList<String>()
            var start: Long? = 0L
            while (start != null) {
                val body = "{\"start_time\":$start}".toRequestBody("application/json; charset=utf-8".toMediaType())
                val response = RequestHelper.getService().queryDomainWhiteList(body).execute().body()
                val page = response?.takeIf { it.code == 0 }?.data ?: return@withContext null
                val rows = page.objects.orEmpty()
                rows.mapNotNullTo(sites) { it.domain }
                start = if (rows.isEmpty()) null else page.nextStartTime
            }
            sites
        } catch (e: Exception) {
            null
        }
    }

    /** Takes the sniffing script the configuration stored ("nerthoert") as the one to inject. */
    @JvmStatic
    suspend fun updateInjectScript() {
        if (!MmkvStore.getString("nerthoert", null).isNullOrEmpty()) MmkvStore.put(false, "merltkr")
    }
}
