/*
 * Looks up download records for the activity's videoPath, first by exact path and, if that finds
 * none, by path prefix. It then runs OpenWebPageCoroutine on the main thread with the first
 * record, or null. Any Throwable is swallowed, so a failed lookup ends silently.
 */
package app.media3

import kotlin.jvm.internal.Ref
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioListLoader(private val activity: BrowseAudioActivity) {
    suspend operator fun invoke() {
        try {
            var itemVideos = RensaTro.lock.getInstance().downloadDao().findByPath(activity.videoPath)

            if (itemVideos.isEmpty())
                itemVideos = RensaTro.lock.getInstance().downloadDao().findByPathPrefix(activity.videoPath)

            val itemVideo = itemVideos.getOrNull(0)

            withContext(Dispatchers.Main) {
                // The record is wrapped in a Ref.ObjectRef, and a null element is passed on when
                // both lookups came back empty.
                OpenWebPageCoroutine(activity, Ref.ObjectRef<Any?>().apply { element = itemVideo }, null).invokeSuspend(Unit)
            }
        } catch (_: Throwable) {}
    }
}
