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
        // Only a non-null timestamp is passed on; the main-thread step still runs with a possibly
        // null news.
        news?.timestamp?.let { viewModel.loadNewsItem(it) }
        withContext(Dispatchers.Main) { ResetStateCoroutine(viewModel, news, null).i(Unit) }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
