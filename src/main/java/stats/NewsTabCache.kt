package stats

/** How often the news list screen was opened in this run; the screen counts itself up on start. */
object NewsTabCache {
    @JvmField
    var viewCount: Int = 0
}
