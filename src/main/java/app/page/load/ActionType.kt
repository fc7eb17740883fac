package app.page.load

import kotlinx.coroutines.CoroutineScope

/**
 * Shows a loaded page of the video list on the main thread: the first page ([firstPage]) replaces
 * the rows, a later one is appended; the load ends ([VideoListFragment.pageState]) and, on a first
 * page, the list scrolls to the restored position ([VideoListFragment.count]). [token] is the next
 * page's token, which the load already kept.
 */
class ActionType(
    private val firstPage: Boolean,
    private val owner: VideoListFragment,
    private val rows: ArrayList<Any>,
    private val token: String?,
) : suspend (CoroutineScope) -> Unit {
    /** The form the coroutine launchers call, with a completion that is not used. */
    constructor(
        firstPage: Boolean, owner: VideoListFragment, rows: ArrayList<Any>, token: String?,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(firstPage, owner, rows, token)

    override suspend fun invoke(p1: CoroutineScope) {
        owner.errorState.k(false)
        if (firstPage) owner.playlistItems.clear()
        owner.playlistItems.addAll(rows)
        owner.pageState.k(false)
        owner.setLoading(false)
        val restored = owner.count
        if (firstPage && restored != null) {
            owner.count = null
            owner.scrollPosition.k(restored)
        }
    }
}
