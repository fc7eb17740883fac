package app.media

/**
 * Vimeo's player loads its video addresses from a config document (player.vimeo.com/.../config):
 * the progressive files and the stream manifests in it are the page's media.
 */
object VimeoParser {

    /** Reads the config at [url]; true when a video address in it was new for [pageUrl]. */
    @JvmStatic
    suspend fun parseConfig(url: String, pageUrl: String?): Boolean {
        val body = SiteParser.fetch(url, null) ?: return false
        var added = false
        for (media in SiteParser.findMedia(body)) {
            if (MediaDetector.addMedia(media, pageUrl ?: url)) added = true
        }
        return added
    }
}
