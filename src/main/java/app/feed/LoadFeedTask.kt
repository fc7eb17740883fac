/*
 * Fetches today's hit detail info, then collects the token flow and passes each emission, with
 * that info and the start time, to handleTokenResult. All of this runs under the view model mutex
 * that loadFeed also uses. Errors from the flow go to onTokenFlowError.
 */
package app.feed

import app.data.remote.ApiResponse
import app.data.remote.DetailResponse
import app.data.remote.RequestHelper
import app.data.remote.TokenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlin.jvm.internal.Ref

suspend fun loadFeedTask(
    viewModel: FeedViewModel,
    tokenRef: Ref.ObjectRef<TokenData>,
    tag: String
) {
    val mutex = viewModel.mutex
    mutex.lock()
    try {
        val startTime = Ref.LongRef()
        startTime.element = System.currentTimeMillis()

        // A failed first request leaves the info empty; the token flow still runs.
        val info = try {
            val apiService = RequestHelper.getService()
            val body = RequestHelper.createEmptyJsonBody()

            val response: ApiResponse<*> =
                apiService.fetchHitToday(body)

            (response.data as DetailResponse?)?.info
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // flowOn moves only the upstream work to IO, and catch handles only upstream errors;
        // handleTokenResult runs in the caller's context, and its exceptions pass through.
        RequestHelper.getService().tokenFlow(tokenRef.element)
            .flowOn(Dispatchers.IO)
            .catch { onTokenFlowError(viewModel) }
            .collect { handleTokenResult(viewModel, tag, info, startTime, it) }
    } finally {
        mutex.unlock()
    }
}
