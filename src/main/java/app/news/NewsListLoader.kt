/*
 * Fetches the page of news entries that precede pageId and wraps each entry in an EntityItem. A
 * NativeHistoryListItem follows every second entry. The list is posted on the main thread, and the
 * loading flag is cleared after the fetch, even when it fails.
 */
package app.news

import app.data.remote.DateIndexRequest
import app.data.remote.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadNewsPage(pageId: Long, viewModel: NewsViewModel2) {
    viewModel.emitLoading(true)
    try {
        val request = DateIndexRequest(pageId)
        val response = RequestHelper.getService().fetchHitBefore(request)
        val body = response.data
        val newsList = body?.objects
        // A null or empty page posts nothing.
        if (newsList != null && newsList.isNotEmpty()) {
            val items: MutableList<Any> = ArrayList()
            for (news in newsList) {
                viewModel.count++
                items.add(EntityItem(news))
                // The count carries over between pages: from 3, a page of three gives counts 4, 5
                // and 6, with native rows after 4 and 6.
                if (viewModel.count % 2 == 0) {
                    items.add(NativeHistoryListItem())
                }
            }
            withContext(Dispatchers.Main) { PostListCoroutine(viewModel, ArrayList(items), null).i(Unit) }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    viewModel.emitLoading(false)
}
