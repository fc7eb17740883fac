package cache

import app.data.remote.MediaInfo
import app.data.DetailModel

/**
 * The short videos handed to the video page by the screen that opens it: the list, its media
 * info and paging token, and the index of the video to start from. The page reads them for its
 * first page.
 */
object ShortVideoCache {
    @JvmField
    var cachedShortVideos: List<DetailModel>? = null

    @JvmField
    var cachedMediaInfo: MediaInfo? = null

    @JvmField
    var cachedShortVideoToken: String? = null

    @JvmField
    var cachedShortVideoIndex: Int? = null
}
