package app.feed

import app.data.DetailModel
import app.data.remote.ApiResponse
import app.data.remote.ApiService
import app.data.remote.TokenData
import app.news.NewsResponse
import app.weather.NewsPageCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** The hot news page after [request]'s token (searchHotNews), as the pinned hot news page loads it. */
internal fun ApiService.tokenFlow(request: TokenData): Flow<ApiResponse<NewsResponse>> = searchHotNews(request)

/**
 * A failed hot news load, handled as the category pages handle theirs (ErrorRecoveryContinuation):
 * the count goes back to 0 and the page is not marked empty.
 */
internal fun onTokenFlowError(viewModel: FeedViewModel) {
    viewModel.counter.l(0)
    viewModel.emptyFlag.l(false)
}

/**
 * A page of hot news goes into the feed as the category pages' pages do ([NewsPageCollector],
 * ads every third place, at least 1.5 s after [startTime]); a first page also gets [info], the
 * item fetched before the list, as its top row.
 */
internal suspend fun handleTokenResult(
    viewModel: FeedViewModel,
    tag: String,
    info: DetailModel?,
    startTime: Ref.LongRef,
    result: ApiResponse<*>,
) {
    NewsPageCollector(viewModel, { startTime.element }, tag).buildAndSend(result)
    if (tag.isEmpty() && info != null) {
        withContext(Dispatchers.Main) { viewModel.items.add(0, HistoryEntryItem(viewModel, info)) }
    }
}
