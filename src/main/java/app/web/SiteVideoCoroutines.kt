package app.web

import app.media.DownloadRegistry
import app.media.MediaDetector
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

/**
 * The playlists the sniffing script sends from sites that list their videos themselves: each
 * video of the playlist becomes a detected resource of the page, and the page screen is told.
 */
abstract class PlaylistCoroutine(private val pageUrl: String, private val playlistJson: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (DownloadRegistry.entryVideo(pageUrl, playlistJson) > 0) {
            val first = DownloadRegistry.detected.keys.lastOrNull() ?: return
            MediaDetector.foundMedia.add(first)
            MediaDetector.notifyMediaFound(first, pageUrl)
        }
    }
}

class FacebookVideoCoroutine(pageUrl: String, playlistJson: String) : PlaylistCoroutine(pageUrl, playlistJson)
class IjavhdVideoCoroutine(pageUrl: String, playlistJson: String) : PlaylistCoroutine(pageUrl, playlistJson)
class InstagramVideoCoroutine(pageUrl: String, playlistJson: String) : PlaylistCoroutine(pageUrl, playlistJson)
class MsmVideoCoroutine(pageUrl: String, playlistJson: String) : PlaylistCoroutine(pageUrl, playlistJson)
class PrnHubVideoCoroutine(pageUrl: String, playlistJson: String) : PlaylistCoroutine(pageUrl, playlistJson)
class SaaVideoCoroutine(pageUrl: String, playlistJson: String) : PlaylistCoroutine(pageUrl, playlistJson)
class TnaflixVideoCoroutine(pageUrl: String, playlistJson: String) : PlaylistCoroutine(pageUrl, playlistJson)
class TwitterVideoCoroutine(pageUrl: String, playlistJson: String) : PlaylistCoroutine(pageUrl, playlistJson)

/** Called with the playlist first, then the page. */
class SpnkBngVideoCoroutine(playlistJson: String, pageUrl: String) : PlaylistCoroutine(pageUrl, playlistJson)

/** Called with the playlist first, then the page. */
class YouJzzVideoCoroutine(playlistJson: String, pageUrl: String) : PlaylistCoroutine(pageUrl, playlistJson)

/**
 * The data a page sends about its video after the media was found: the tasks of the page that
 * wait for it are completed and handed on; without one it is kept for the task to come.
 */
class NoodleAttachedDataCoroutine(private val pageUrl: String, private val attachedDataJson: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = try {
            Gson().fromJson(attachedDataJson, AttachedData::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        val tasks = DownloadRegistry.pending.values.filter { it.ownerPage == pageUrl }
        if (tasks.isEmpty()) {
            DownloadRegistry.attached[pageUrl] = data
            return
        }
        for (task in tasks) {
            data.url?.let { task.mediaUrl = it }
            data.title?.let { task.title = it }
            DownloadRegistry.instance.start(task, task.title, 4)
        }
    }
}
