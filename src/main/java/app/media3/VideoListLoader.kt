/*
 * Looks up download records for the activity's video path and hands the first match to
 * ShowVideoInfoTask on the main dispatcher. When no record matches, the task receives a reference
 * holding null.
 */
package app.media3

import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoListLoader(private val activity: BrowseVideoActivity) {

    suspend fun load() {
        // lookup or UI update failures are ignored
        try {
            val database = RensaTro.lock
            var list = database.q().downloadDao().findByPath(activity.videoPath)
            // The exact path is tried first; only an empty result falls back to a search by path
            // prefix.
            if (list.isEmpty()) {
                list = database.q().downloadDao().findByPathPrefix(activity.videoPath)
            }
            val firstItem = Ref.ObjectRef<Any?>()
            if (list.isNotEmpty()) {
                firstItem.element = list[0]
            }
            withContext(Dispatchers.Main, ShowVideoInfoTask(activity, firstItem, null))
        } catch (e: Throwable) {
        }
    }
}
