/*
 * Looks up a stored stream record for the activity's video path, and for m3u8 records also
 * attaches a session found by the file's parent directory. Only then does it switch to the main
 * thread to touch views. The UI block is skipped if the activity has started closing, so a slow
 * lookup cannot write into a finished screen. The thumbnail comes from the session when it has
 * one, otherwise from CategoryMap keyed by the stream URL, and otherwise nothing is loaded.
 */
package app.media3

import android.view.View
import app.browser.ads.CategoryMap
import app.data.StreamInfo
import app.ui.binding.PlayerItemBinding
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the stored stream record for the activity's video path, then updates the browser icon and
 * thumbnail on the main thread. Any failure other than cancellation is caught and ends the load with
 * no UI change.
 */
class LoadVideoFileCoroutine(
    private val activity: BrowseVideoActivity
) {

    /**
     * The DAO calls run in the caller's coroutine context, and only the block below moves to
     * Dispatchers.Main.
     */
    suspend operator fun invoke() {
        try {
            var entities: List<StreamInfo> = RensaTro.getInstance()
                .downloadDao().findByPath(activity.videoPath)
            // If no record matches the path, the same value is tried as a local path. Only the
            // first result of whichever query returns something is used.
            if (entities.isEmpty()) {
                entities = RensaTro.getInstance()
                    .downloadDao().findByLocalPath(activity.videoPath)
            }
            val videoEntity: StreamInfo? = if (entities.isNotEmpty()) entities[0] else null

            if (videoEntity != null && videoEntity.extension == "m3u8") {
                val taskHolder = RensaTro.getInstance().taskHolder()
                // For /a/b/index.m3u8 the session key is /a/b. A path with no parent yields null
                // here, which fails the String type and ends in the catch below.
                val parentDir: String = File(activity.videoPath).parent
                videoEntity.session = taskHolder.findByKey(parentDir)
            }

            withContext(Dispatchers.Main) {
                // Checked after the thread switch, because the activity may close while the lookup
                // is running.
                if (activity.isDestroyedOrFinishing) {
                    return@withContext
                }
                val ivBrowser: View = (activity.binding!! as PlayerItemBinding).ivBrowser
                val streamUrl = videoEntity?.streamUrl
                // The browser icon shows only for a non-empty streamUrl. A missing record also
                // hides it.
                ivBrowser.visibility =
                    if (streamUrl != null && streamUrl.length != 0) View.VISIBLE else View.GONE

                if (videoEntity != null) {
                    val thumbnailUrl = videoEntity.session?.thumb
                    if (thumbnailUrl != null && thumbnailUrl.length != 0) {
                        com.bumptech.glide.Glide.with(activity)
                            .load(videoEntity.session?.thumb)
                            .into((activity.binding!! as PlayerItemBinding).thumbnailImage)
                    } else {
                        // No stored thumbnail: fall back to the one mapped to the stream URL
                        val key = videoEntity.streamUrl
                        if (key != null && CategoryMap.thumbnailUrls[key] != null) {
                            com.bumptech.glide.Glide.with(activity)
                                .load(CategoryMap.thumbnailUrls[videoEntity.streamUrl] as String?)
                                .into((activity.binding!! as PlayerItemBinding).thumbnailImage)
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine cancels normally. Every other
            // error is dropped without any UI change.
            throw e
        } catch (_: Throwable) {
        }
    }
}
