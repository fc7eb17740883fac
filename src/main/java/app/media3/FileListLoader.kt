/*
 * Holds a view model whose methods start file and media queries in its own scope and report
 * results through callbacks passed in by the caller. Each query is a task object or function that
 * receives this loader and the callback. loadByTag sends the "PRIVATE_FOLDER" tag to the
 * private-folder loader and every other tag to the tag-based list task. The callbacks run on the
 * IO dispatcher, not on the main thread.
 */
package app.media3

import android.content.Context
import app.base.BaseViewModel
import app.callback.ResultSink
import app.data.ListEntry
import app.data.MediaItem
import app.data.StreamInfo
import app.filetype.SupportedExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Every loader below runs on Dispatchers.IO inside viewModelScope, so results are produced off the
 * main thread.
 */
class FileListLoader : BaseViewModel() {

    /**
     * A shared mutable list owned by this view model.
     */
    val items = ArrayList<MediaItem>()

    fun loadFilesAsync(context: Context, isPrivate: Boolean, onResult: ResultSink) {
        viewModelScope.launch(Dispatchers.IO) { loadMediaList(isPrivate, this@FileListLoader, onResult) }
    }

    fun loadAllFiles(context: Context, isPrivate: Boolean, onResult: ResultSink) {
        viewModelScope.launch(Dispatchers.IO) { folderGroupingTask(isPrivate) { folders, count, size -> onResult(folders, count, size) } }
    }

    fun loadByCategory(category: Int, onResult: (List<ListEntry>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { CategoryListLoader(this@FileListLoader, category, onResult)() }
    }

    fun loadByTag(context: Context, tag: String, isPrivate: Boolean, onResult: (List<StreamInfo>) -> Unit) {
        if (tag == "PRIVATE_FOLDER") {
            loadPrivateFolder(context, onResult)
        } else {
            @Suppress("UNCHECKED_CAST")
            viewModelScope.launch(Dispatchers.IO) { loadMediaListTask(tag, isPrivate, this@FileListLoader) { onResult(it as List<StreamInfo>) } }
        }
    }

    fun loadPrivateFolder(context: Context, onResult: (List<StreamInfo>) -> Unit) {
        // A null result from LocalItemsLoader is turned into an empty list, so onResult never
        // receives null.
        viewModelScope.launch(Dispatchers.IO) { LocalItemsLoader(this@FileListLoader) { onResult(it.orEmpty()) }.run() }
    }

    fun getTypeIndex(type: String): Int {
        // Returns 0 for an extension listed in SupportedExtensions and 1 for any other
        // string.
        return if (SupportedExtensions.extensions.contains(type)) 0 else 1
    }
}
