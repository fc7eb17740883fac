package app.state

import androidx.lifecycle.LiveData
import app.data.remote.PageData
import ext.observeSafely

/**
 * Where the short video list was left: its position, source address, paging data and items, so
 * the list can be shown again as it was.
 */
object VideoSession {
    @JvmField
    var position: Int = 0

    @JvmField
    var url: String? = null

    @JvmField
    var pageData: PageData? = null

    @JvmField
    var items: List<Any> = emptyList()

    /** Runs [block] with each value [events] sends while [owner] lives (for good without a lifecycle). */
    @JvmStatic
    fun <T> observe(events: LiveData<T>, owner: Any, block: (T) -> Unit) {
        events.observeSafely(owner) { value -> block(value) }
    }
}
