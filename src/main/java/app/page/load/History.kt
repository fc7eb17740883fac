package app.page.load

import app.data.DetailModel
import kotlinx.coroutines.CoroutineScope

/**
 * Puts a fetched video that the playlist did not hold yet at the insert position and scrolls
 * there, as [VideoListFragment.insertVideo] does for a video already in the list.
 */
class History(
    private val owner: VideoListFragment,
    private val video: DetailModel,
    @Suppress("unused") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val position = owner.insertPosition
        owner.playlistItems.add(position, ConfirmViewModel(owner, video, position))
        owner.scrollPosition.value = position
    }
}
