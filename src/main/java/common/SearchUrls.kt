package common

import app.browser.ads.SearchEngines

/** Tells the result pages of the in-app video search from other pages. */
object SearchUrls {
    /** A Bing search result page, as the search opens it. */
    @JvmStatic
    fun isSearchUrl(url: String): Boolean {
        val bing = SearchEngines.enginesByKey["BING"]?.url ?: return false
        return url.startsWith(bing) || url.substringBefore('?').endsWith("bing.com/search")
    }
}
