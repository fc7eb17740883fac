/*
 * Builds the view model's list items from the current selection on a silent load, or from a
 * database query by document extensions, after an optional document scan.
 */
package app.browser.task

import app.data.MediaItem
import app.media3.DocumentScanner
import app.filetype.DocFileType
import com.tools.web.hi.browser.db.RensaTro

internal object LoadPagesJob {
    suspend operator fun invoke(viewModel: PdfListViewModel, silent: Boolean): Any {
        if (DocumentScanner.scanEnabled) {
            DocumentScanner.scanDocuments();
        }
        // A silent load reuses the current selection; otherwise the list comes from the database.
        val selection = viewModel.selection;
        var tempSelection: List<MediaItem>? = null;
        if (silent && !selection.isEmpty()) {
            tempSelection = selection;
        }
        // An empty selection falls back to the database even on a silent load.
        if (tempSelection == null) {
            tempSelection = RensaTro.lock.getInstance().dataHub().getFilesByTypes(DocFileType.extensions);
        }
        // Only a non-silent load replaces the stored selection, which later silent loads can
        // reuse.
        if (!silent) {
            viewModel.selection.clear();
            viewModel.selection.addAll(tempSelection);
        }
        return viewModel.buildListItems(tempSelection);
    }
}
