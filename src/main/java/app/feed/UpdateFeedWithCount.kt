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
    // An empty query means a fresh first page, so earlier items are replaced rather than appended.
    if (query == "") {
        viewModel.getItems().clear()
    }

    viewModel.getItems().addAll(items)
    viewModel.setCount(viewModel.getCount() + counter.element)

    val objects = (result.data as NewsResponse?)?.objects
    // A null response, a null list and an empty list all take this branch.
    if ((objects?.size ?: 0) == 0) {
        viewModel.getCounter().value = 3
        viewModel.getEmptyFlag().value = false
    } else {
        viewModel.getCounter().value = 0
        viewModel.getEmptyFlag().value = false
        val newsResponse = result.data as NewsResponse?
        val str: String = newsResponse?.token ?: ""
        viewModel.setCurrentToken(str)
    }
}
