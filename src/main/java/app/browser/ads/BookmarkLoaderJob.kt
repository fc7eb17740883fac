/*
 * Looks up download records for a browsed item's path. It then switches to the main dispatcher and
 * passes them, with options read from the bundle, to ActivityState when any exist, or to
 * ConfirmViewModel when none do.
 */
package app.browser.ads

import android.content.Context
import android.os.Bundle
import browse.BrowsePhotoState
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarkLoaderJob(
    private val item: BrowsePhotoState,
    private val bundle: Bundle?,
    private val context: Context,
) {
    suspend fun invokeSuspend() {
        // Paths ending in .Private are matched by local path and all others by path. Both lookups
        // run on the caller's dispatcher; only the follow-up step switches to Main.
        val bookmarks = if (item.path.endsWith(".Private")) {
            RensaTro.lock.getInstance().downloadDao().findByLocalPath(item.path)
        } else {
            RensaTro.lock.getInstance().downloadDao().findByPath(item.path)
        }

        val tag = bundle?.getString("KEY_TAG")
        val category = bundle?.getString("KEY_FOLDER")
        // A missing bundle or key leaves tag and category null and the playlist flag false.
        val isPlaylist = bundle?.getBoolean("KEY_PLAYLIST", false) ?: false

        if (bookmarks.isNotEmpty()) {
            withContext(
                Dispatchers.Main,
                ActivityState(
                    context = context,
                    item = item,
                    bookmarks = bookmarks,
                    tag = tag,
                    category = category,
                    isPlaylist = isPlaylist,
                ),
            )
        } else {
            withContext(
                Dispatchers.Main,
                ConfirmViewModel(
                    context = context,
                    item = item,
                    tag = tag,
                    category = category,
                    isPlaylist = isPlaylist,
                ),
            )
        }
    }
}
