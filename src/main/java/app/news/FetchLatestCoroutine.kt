package app.news

import app.data.remote.NewsIdRequest
import app.data.remote.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchLatest(newsId: Long, viewModel: NewsViewModel2) {
    try {
        val request = NewsIdRequest(newsId)
        val response = RequestHelper.getService().fetchHitDetail(request)
        val news = response.data?.info
        // Only a non-null date index is passed on (the entries before it, hit/before's
        // date_index_max); the main-thread step still runs with a possibly null news.
        news?.dateIndex?.let { viewModel.loadNewsItem(it) }
        withContext(Dispatchers.Main) { ResetStateCoroutine(viewModel, news, null).i(Unit) }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
