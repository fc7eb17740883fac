/*
 * Same update as updateFeedState, and it also adds counter.element to viewModel.count. The counter
 * becomes 3 for a result with no objects, or 0 with its token saved as currentToken.
 */
package app.feed

import app.data.remote.ApiResponse
import app.news.NewsResponse
import kotlin.jvm.internal.Ref

fun updateFeedWithCount(
    query: String,
    viewModel: FeedViewModel,
    items: ArrayList<MovieItemViewModel>,
    counter: Ref.IntRef,
    result: ApiResponse<*>
) {
    if (query == "") {
        viewModel.items.clear()
    }

    viewModel.items.addAll(items)
    // For example, a count of 20 plus a counter of 10 gives 30.
    viewModel.count = viewModel.count + counter.element

    val objects = (result.data as NewsResponse?)?.objects
    if ((objects?.size ?: 0) == 0) {
        viewModel.counter.value = 3
        viewModel.emptyFlag.value = false
    } else {
        viewModel.counter.value = 0
        viewModel.emptyFlag.value = false
        val newsResponse = result.data as NewsResponse?
        val str: String = newsResponse?.token ?: ""
        viewModel.currentToken = str
    }
}
