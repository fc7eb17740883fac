/*
 * Deletes the files behind the owner's items list on the IO dispatcher, then updates the view
 * model. It clears items, drops the deleted rows from pdfFiles and turns select mode off when the
 * list empties. It then rescans the deleted paths and posts a DeleteFileRequest with their media
 * items. run is a suspend function, and the steps after withContext run back on the caller's
 * context.
 */
package app.browser.task

import app.data.MediaItem
import app.download.model.DeleteFileRequest
import bus.EventBus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media3.DocumentScanner

class PdfFileRefreshJob(private val owner: PdfListViewModel) {

    suspend fun run() {
        val selectedItems = owner.items ?: return
        val valueToDelete = ArrayList<ListItem>()
        val mediaItems = ArrayList<Any>()
        val pathsToRemove = HashSet<String>()
        withContext(Dispatchers.IO) {
            for (item in selectedItems) {
                if (item !is PdfFileItem) continue
                val path = item.file.path
                // Only rows whose file delete succeeds are collected. Rows whose delete fails stay
                // in pdfFiles, and their paths are not rescanned.
                if (File(path).delete()) {
                    valueToDelete.add(item)
                    mediaItems.add(item.file)
                    pathsToRemove.add(path)
                }
            }
        }
        owner.items = null
        owner.updateItemList()

        // Keep only the files that were not deleted
        val newPdfFiles = ArrayList<ListItem>()
        for (listItem in owner.pdfFiles) {
            val item = listItem as ListItem
            if (!valueToDelete.contains(item)) {
                newPdfFiles.add(item)
            }
        }
        owner.pdfFiles.setItems(newPdfFiles, false)
        if (owner.pdfFiles.isEmpty()) {
            owner.selectMode.set(false)
        }

        // The HashSet keeps each path once, even if two rows share a file.
        val paths = pathsToRemove.toList().toTypedArray()
        DocumentScanner.scanMedia(*paths)
        EventBus.get<DeleteFileRequest>(DeleteFileRequest::class.java.name).post(DeleteFileRequest(mediaItems))
    }
}
