/*
 * Fetches a video's detail and, only when it exists, runs History with it on the main dispatcher.
 */
package app.page.load

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoListFragment.DelayedLoadCoroutine(videoId: Long) {
    val fetchedVideo = fetchDetail(videoId)
    if (fetchedVideo != null) {
        val action = History(this@DelayedLoadCoroutine, fetchedVideo, null)
        withContext(Dispatchers.Main, action)
    }
}
