package app.browser.ads

import app.media.MediaDetector

/**
 * The titles of the pages opened in this run, by page address: the ones the web view records as
 * it visits them (MediaDetector.titles). The home page names a shortcut stored without a title by
 * its page's title when the page was opened.
 */
object SiteTitleCache {
    /** A page's title as found. */
    class Entry(@JvmField val title: String)

    /** The title recorded for [url], or null when the page was not opened (or had no title). */
    @JvmStatic
    fun find(url: String?): Entry? = url?.let { MediaDetector.titles[it] }?.let { Entry(it) }
}
