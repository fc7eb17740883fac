/*
 * Applies a news result: an empty query replaces the item list, and any other query appends to it.
 * The counter is then set to 3 for a result with no objects, or to 0 with its token stored as
 * currentToken.
 */
package app.feed

import app.base.BaseViewModel
import app.data.remote.ApiResponse
import app.news.NewsResponse

fun updateFeedState(
    query: String,
    viewModel: FeedViewModel,
    items: List<BaseViewModel>,
    result: ApiResponse<*>
) {
    if (query == "") {
        viewModel.items.clear()
    }

    viewModel.items.addAll(items)

    val objects = (result.data as NewsResponse?)?.objects
    // Null data or null objects count as zero objects.
    if ((objects?.size ?: 0) == 0) {
        viewModel.counter.value = 3
        viewModel.emptyFlag.value = false
    } else {
        viewModel.counter.value = 0
        viewModel.emptyFlag.value = false

        val newsResponse = result.data as NewsResponse?
        val str = newsResponse?.token ?: ""
        viewModel.currentToken = str
    }
}
