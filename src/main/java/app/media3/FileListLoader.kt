package app.media3

import android.content.Context
import app.base.BaseViewModel
import app.callback.ResultSink
import app.data.ListEntry
import app.data.StreamInfo
import app.filetype.SupportedExtensions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every loader below runs on Dispatchers.IO inside lifecycleScope, so results are produced off the
 * main thread.
 */
class FileListLoader : BaseViewModel() {

    val items = ArrayList<StreamInfo>()

    fun loadFilesAsync(context: Context, isPrivate: Boolean, onResult: ResultSink) {
        lifecycleScope.launch(Dispatchers.IO, block = LoadMediaListCoroutine(isPrivate, this, onResult, null))
    }

    fun loadAllFiles(context: Context, isPrivate: Boolean, onResult: ResultSink) {
        lifecycleScope.launch(Dispatchers.IO, block = FolderGroupingTask(isPrivate, onResult, null))
    }

    fun loadByCategory(category: Int, onResult: (List<ListEntry>) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO, block = CategoryListLoader(this, category, onResult, null))
    }

    fun loadByTag(context: Context, tag: String, isPrivate: Boolean, onResult: (List<StreamInfo>) -> Unit) {
        // This tag is routed to loadPrivateFolder, which ignores isPrivate.
        if (tag == "PRIVATE_FOLDER") {
            loadPrivateFolder(context, onResult)
        } else {
            lifecycleScope.launch(Dispatchers.IO, block = LoadMediaListTask(tag, isPrivate, this, onResult, null))
        }
    }

    fun loadPrivateFolder(context: Context, onResult: (List<StreamInfo>) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO, block = LocalItemsLoader(this, onResult, null))
    }

    fun getTypeIndex(type: String): Int {
        // Returns 0 for an extension listed in SupportedExtensions and 1 for any other
        // string.
        return if (SupportedExtensions.extensions.contains(type)) 0 else 1
    }
}
