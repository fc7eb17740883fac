/*
 * Runs the page load on the IO dispatcher and hands the resulting list to pdfFiles, with
 * pendingRefresh set during non-silent refreshes.
 */
package app.browser.task

import app.data.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object RefreshPagesJob {
    suspend operator fun invoke(viewModel: PdfListViewModel, silent: Boolean) {
        if (!silent) {
            viewModel.pendingRefresh.l(true);
        }
        // LoadPagesJob returns Any, so its result is cast to a media item list here.
        val templist: List<MediaItem> = withContext(Dispatchers.IO) { LoadPagesJob(viewModel, silent) } as List<MediaItem>;
        viewModel.items = null;
        viewModel.updateItemList();
        viewModel.pdfFiles.setItems(templist, false);
        if (!silent) {
            viewModel.pendingRefresh.l(false);
        }
    }
}
