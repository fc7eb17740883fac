package app.media3

import app.data.MediaItem
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity
import files.FileUtils
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The all-files screen's delete of the chosen [items]: off the main thread each file goes, with
 * its row, and the items gone are kept in [removed]; then [RemoveFilesJob] drops them from the
 * list on the main thread.
 */
class AdRegistry(
    private val items: ArrayList<*>,
    private val removed: Ref.ObjectRef<ArrayList<Any?>>,
    private val activity: MediaFileAllActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val dataHub = RensaTro.getInstance().dataHub()
            for (o in items) {
                val item = o as MediaItem
                if (FileUtils.delete(item.path) || !File(item.path).exists()) {
                    dataHub.deleteByPath(item.path)
                    removed.element.add(item)
                }
            }
        }
        withContext(Dispatchers.Main) { RemoveFilesJob(activity, removed).run() }
    }
}
