/*
 * Deletes the file from disk if it exists, drops its database record by path, then has the view
 * model reload its PDF list.
 */
package app.browser.task

import files.FileUtils
import com.tools.web.hi.browser.db.RensaTro
import java.io.File

internal object DeleteCacheFileJob {
    operator fun invoke(file: File, viewModel: PdfListViewModel) {
        if (file.exists()) {
            FileUtils.delete(file.getPath());
            val rensaTro = RensaTro.lock;
            rensaTro.getInstance().dataHub().deleteByPath(file.getPath());
            viewModel.loadPdfs();
        }
    }
}
