package app.browser.ads

import java.net.URLEncoder

/**
 * Provides a collection of predefined search engines and utility methods to build search URLs.
 */
object SearchEngines {

    /** Engine that is always returned as the current selection. */
    @JvmField
    val defaultEngine: SearchEngine = SearchEngine(
        key = "BING",
        icon = 2131232349,
        desc = 2131952129,
        url = "https://www.bing.com/search?ensearch=1&q=",
    )

    /**
     * Each map key must equal the key field of its engine, because lookups such as "BING" go by
     * the map key.
     */
    @JvmField
    val enginesByKey: Map<String, SearchEngine> = run {
        val entries = arrayOf(
            "GOOGLE" to SearchEngine(
                key = "GOOGLE",
                icon = 2131232319,
                desc = 2131952352,
                url = "https://www.google.com/search?q=",
            ),
            "BING" to SearchEngine(
                key = "BING",
                icon = 2131232266,
                desc = 2131952129,
                url = "https://www.bing.com/search?ensearch=1&q=",
            ),
            "YAHOO" to SearchEngine(
                key = "YAHOO",
                icon = 2131232901,
                desc = 2131952676,
                url = "https://search.yahoo.com/yhs/search?p=",
            ),
            "DUCKDUCKGO" to SearchEngine(
                key = "DUCKDUCKGO",
                icon = 2131232310,
                desc = 2131952334,
                url = "https://duckduckgo.com/?q=",
            ),
            "YANDEX" to SearchEngine(
                key = "YANDEX",
                icon = 2131232363,
                desc = 2131952677,
                url = "https://yandex.com/search/?text=",
            ),
        )
        mapOf(*entries)
    }

    @JvmStatic
    fun getSearchUrl(query: String): String {
        // The query is URL encoded before it is appended.
        return getSelectedEngine().url + URLEncoder.encode(query, "UTF-8")
    }

    fun buildBingSearchUrl(query: String): String {
        // The !! throws NullPointerException if the "BING" entry is removed from the map.
        val bing = enginesByKey["BING"]!!
        val q = URLEncoder.encode(query, "UTF-8")
        // "first=1" is appended after the encoded query on every call.
        return bing.url + q + "&" + "first" + "=1"
    }

    /** [getSelectedEngine], as the home page reads it (again on each resume). */
    fun get(): SearchEngine = getSelectedEngine()

    fun getSelectedEngine(): SearchEngine {
        // The stored preference is read, but the default engine is always returned.
        MimeTypes.getString("KEY_CURRENT_SEARCH_ENGINE", "GOOGLE")
        return defaultEngine
    }
}
