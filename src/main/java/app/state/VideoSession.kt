package app.state

import androidx.lifecycle.LiveData
import app.data.DetailModel
import app.data.remote.PageData
import cache.ShortVideoCache
import ext.observeSafely

/**
 * Where the short video list was left when a video was opened: its position, next page token,
 * source and videos, kept in [ShortVideoCache], from which the video page's first load reads them.
 */
object VideoSession {
    var position: Int
        get() = ShortVideoCache.cachedShortVideoIndex ?: 0
        set(value) { ShortVideoCache.cachedShortVideoIndex = value }

    var url: String?
        get() = ShortVideoCache.cachedShortVideoToken
        set(value) { ShortVideoCache.cachedShortVideoToken = value }

    var pageData: PageData?
        get() = ShortVideoCache.cachedMediaInfo
        set(value) { ShortVideoCache.cachedMediaInfo = value }

    @Suppress("UNCHECKED_CAST")
    var items: List<Any>
        get() = ShortVideoCache.cachedShortVideos ?: emptyList()
        set(value) { ShortVideoCache.cachedShortVideos = ArrayList(value as List<DetailModel>) }

    /** Runs [block] with each value [events] sends while [owner] lives (for good without a lifecycle). */
    @JvmStatic
    fun <T> observe(events: LiveData<T>, owner: Any, block: (T) -> Unit) {
        events.observeSafely(owner) { value -> block(value) }
    }
}
