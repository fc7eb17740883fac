package app.media3

import browse.BrowsePhotoState
import app.data.DownloadQuery
import app.db.DbExecutor
import files.FileUtils
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class DeleteFileCoroutine(
    val task: BrowsePhotoState
) {

    /**
     * Deletes the file, rescans its parent folder and runs DownloadQuery code 7, then emits once
     * after the database work.
     */
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        FileUtils.delete(task.path)
        DocumentScanner.scanMedia(*arrayOf(File(task.path).parent))
        val dao = RensaTro.lock.getInstance().dataHub()
        DbExecutor.execute((dao.primary as RensaTro_Impl), false, true, DownloadQuery(task.path, 7))
        collector.emit(Unit)
    }
}
