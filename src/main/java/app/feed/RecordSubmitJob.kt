/*
 * Fetches one category page while holding the feed's mutex. The request runs on Dispatchers.IO,
 * failures go to ErrorRecoveryContinuation kind 1, and pages go to NewsPageCollector with the
 * start time and token.
 */
package app.feed

import app.data.remote.CategoryRequest
import app.data.remote.RequestHelper
import app.weather.NewsPageCollector
import app.data.remote.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class RecordSubmitJob(private val owner: FeedViewModel, private val request: CategoryRequest, private val tokenText: String) {

    suspend fun run() {
        val mutex = owner.mutex
        mutex.lock()
        try {
            // The start time is taken before the request and handed to the collector through a
            // lambda.
            val timing = System.currentTimeMillis()
            val flow = RequestHelper.getService().findHotNewsByCategory(request).flowOn(Dispatchers.IO)
            val errorHandler = ErrorRecoveryContinuation(owner, null, 1)
            // The recovery body is the compiled form of a suspend (collector, cause) block.
            @Suppress("UNCHECKED_CAST")
            val collector = flow.catch(errorHandler as suspend FlowCollector<ApiResult>.(Throwable) -> Unit)
            collector.collect(NewsPageCollector(owner, { timing }, tokenText))
        } finally {
            // The unlock runs on success, failure or cancellation, so later loads are never
            // blocked.
            mutex.unlock()
        }
    }
}
