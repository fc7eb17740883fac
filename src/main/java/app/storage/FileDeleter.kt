package app.storage

import android.content.Context
import app.browser.ads.ToastHelper
import app.download.DownloadHelper
import com.tools.web.hi.browser.db.RensaTro
import download.notify.NotificationHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Deletes what a cancelled download left: its file at [delete]'s path (or, with no path, its name
 * in the download folder), its download rows and its notification. The work runs off the main
 * thread; the callback hears on the main thread whether the file is gone.
 */
object FileDeleter {
    @JvmStatic
    fun delete(context: Context, path: String?, name: String?, id: Int, callback: ((Boolean) -> Any?)?) {
        ToastHelper.scope.launch(Dispatchers.IO) {
            val file = if (!path.isNullOrEmpty()) File(path) else if (!name.isNullOrEmpty()) File(DownloadHelper.downloadDir, name) else null
            val deleted = file == null || !file.exists() || file.delete()
            if (!path.isNullOrEmpty()) {
                val dao = RensaTro.getInstance().downloadDao()
                dao.findByPath(path).forEach { dao.delete(it) }
            }
            NotificationHelper.cancel(id)
            withContext(Dispatchers.Main) { callback?.invoke(deleted) }
        }
    }
}
