/*
 * Fetches hit detail for the given id, then passes the response to LoadValueCoroutine on the main
 * thread; any failure is printed and otherwise dropped.
 */
package app.news

import app.data.remote.NewsIdRequest
import app.data.remote.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun delayedLoad(callback: Long, viewModel: ResultsViewModel) {
    try {
        val request = NewsIdRequest(callback)
        val response = RequestHelper.getService().fetchHitDetail(request)
        withContext(Dispatchers.Main) { LoadValueCoroutine(viewModel, response, null).i(Unit) }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
