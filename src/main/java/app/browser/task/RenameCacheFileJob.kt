/*
 * Renames a cached file within its folder and updates the database and the passed item to match.
 * Two checks run first: whether a file with the new name exists on disk, and then whether the
 * database holds a record at the new path. Either one stops the job with the name-taken toast.
 * After a successful renameTo, the first download record for the old path and the file record, if
 * found, get the new name and absolute path. Each exit reports on the main dispatcher, where
 * loading is switched off.
 */
package app.browser.task

import app.data.StreamInfo as Download
import app.browser.ads.ToastHelper
import app.data.MediaItem
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.db.RensaTro
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal object RenameCacheFileJob {
    suspend operator fun invoke(currentCacheFile: Ref.ObjectRef<File>, newCacheFileName: String, oldCacheFilePath: Ref.ObjectRef<String>, file: MediaItem, viewModel: PdfListViewModel) {
        if (File(currentCacheFile.`element`.getParent(), newCacheFileName).exists()) {
            withContext(Dispatchers.Main) { initCallbackHolder(viewModel) };
            return;
        }
        val rensaTro = RensaTro.lock;
        // A count above zero means a record already claims the target path.
        if (rensaTro.getInstance().dataHub().findByPath(File(currentCacheFile.`element`.getParent(), newCacheFileName).getAbsolutePath()) > 0) {
            withContext(Dispatchers.Main) { deferredDeeplinkListener(viewModel) };
            return;
        }
        val newCacheFile = File(currentCacheFile.`element`.getParent(), newCacheFileName);
        // A failed rename stops before any record changes, but it still ends loading and reloads.
        if (!currentCacheFile.`element`.renameTo(newCacheFile)) {
            withContext(Dispatchers.Main) { refreshCoroutineHolder(viewModel) };
            return;
        }
        val downloadList: List<Download> = rensaTro.getInstance().downloadDao().findByPath(oldCacheFilePath.`element`);
        if (!downloadList.isEmpty()) {
            // Only the first download matching the old path is updated.
            downloadList[0].subtitle = newCacheFileName;
            downloadList[0].fallbackText = newCacheFile.getAbsolutePath();
            rensaTro.getInstance().downloadDao().update(downloadList[0]);
        }
        // A failed lookup counts as no record, so the rename still completes.
        val findFileByPath = runCatching { rensaTro.getInstance().dataHub().findFileByPath(oldCacheFilePath.`element`) }.getOrNull();
        if (findFileByPath != null) {
            findFileByPath.fileName = newCacheFileName;
            findFileByPath.path = newCacheFile.getAbsolutePath();
            rensaTro.getInstance().dataHub().insertOrUpdateFile(findFileByPath);
        }
        // The caller's item is also updated in place.
        file.fileName = newCacheFileName;
        file.path = newCacheFile.getAbsolutePath();
        withContext(Dispatchers.Main) { refreshCoroutineHolder(viewModel) };
    }
}

/** The new name is taken by a file on disk: loading ends and the user is told. */
internal fun initCallbackHolder(viewModel: PdfListViewModel) {
    viewModel.loading.k(false)
    ToastHelper.toastRes(R.string.rename_name_exists)
}

/** The database already lists a file under the new name: handled as a name taken on disk. */
internal fun deferredDeeplinkListener(viewModel: PdfListViewModel) = initCallbackHolder(viewModel)

/** The rename is done: loading ends and the list is read again. */
internal fun refreshCoroutineHolder(viewModel: PdfListViewModel) {
    viewModel.loading.k(false)
    viewModel.loadFiles()
}
