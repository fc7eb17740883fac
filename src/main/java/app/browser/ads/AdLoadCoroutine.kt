/*
 * Chooses the ad loader for a photo: it looks up a stored id by the photo's file name and starts
 * BannerCoroutine when one is found, otherwise AdViewModel, each on the main thread.
 */
package app.browser.ads

import android.content.Context
import android.os.Bundle
import browse.BrowsePhotoState
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdLoadCoroutine(
    private val photo: BrowsePhotoState,
    private val bundle: Bundle?,
    private val context: Context
) {
    suspend fun runLoad() {
        val tag = bundle?.getString("KEY_TAG")
        val folder = bundle?.getString("KEY_FOLDER")
        val flag = bundle?.getBoolean("KEY_PLAYLIST", false) ?: false
        val host = photo.fileName
        val db = RensaTro.lock

        // Names starting with ".Private" are looked up in the private table. The query runs on the
        // caller's dispatcher; only the loader start switches to Main.
        val bannerId = if (host.startsWith(".Private"))
            db.getInstance().dataHub().queryPrivate(host)
        else
            db.getInstance().dataHub().query(host)

        if (bannerId.isNotEmpty()) {
            withContext(Dispatchers.Main) { BannerCoroutine(context, photo, bannerId, tag, folder, flag).runLoad() }
        } else {
            withContext(Dispatchers.Main) { AdViewModel(context, photo, tag, folder, flag).runLoad() }
        }
    }
}
