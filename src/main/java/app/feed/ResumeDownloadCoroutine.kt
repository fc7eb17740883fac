/*
 * Finds the stored download matching a request's url and file name, wraps it in a media item,
 * starts it without waiting and adds it to the list on the main thread. Nothing happens when no
 * record matches.
 */
package app.feed

import app.media3.MediaItemViewModel
import app.download.model.DownloadRequest2
import com.tools.web.hi.browser.db.RensaTro
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun resumeDownload(task: DownloadRequest2, model: NewsFeedViewModel, holder: Ref.IntRef) {
    val db = RensaTro.getInstance()
    val dao = db.downloadDao()
    val file = dao.findByUrlAndName(task.url, task.fileName)
    if (file != null) {
        if (file.fileType == "m3u8") {
            file.m3u8 = db.downloadDao().lookup(task.url, task.fileName)
        }
        val viewModel = MediaItemViewModel(model, file)

        MainScope().launch {
            startItemDownload(viewModel)
        }
        withContext(Dispatchers.Main) {
            addDownloadItem(model, holder, viewModel)
        }
    }
}
