package app.feed

import app.data.remote.ApiResponse
import app.media3.MediaItemViewModel
import kotlin.jvm.internal.Ref

/** loadFeed's main-thread steps: the coroutine bodies beside this file, run in place. */
internal fun replaceItems(viewModel: FeedViewModel, items: ArrayList<MovieItemViewModel>, counter: Ref.IntRef) {
    ReplaceItemsCoroutine(viewModel, items, counter, null).i(Unit)
}

internal fun loadResult(query: String, viewModel: FeedViewModel, items: ArrayList<MovieItemViewModel>, counter: Ref.IntRef, result: ApiResponse<*>?) {
    LoadResultCoroutine(query, viewModel, items, counter, result, null).i(Unit)
}

/** A failed load ends the refresh: counter back to 0, the empty flag cleared. */
internal fun showLoadError(viewModel: FeedViewModel) {
    ResetStateCoroutine(viewModel, null).i(Unit)
}

/** A resumed download's row takes its status (RefreshJob's body), on the main thread. */
internal fun startItemDownload(item: MediaItemViewModel) {
    RefreshJob(item, null).i(Unit)
}

/** Puts a resumed download's row at [index] of the list (AddItemJob's body), on the main thread. */
internal fun addDownloadItem(viewModel: NewsFeedViewModel, index: Ref.IntRef, item: MediaItemViewModel) {
    AddItemJob(viewModel, index, Ref.ObjectRef<Any>().also { it.element = item }, null).i(Unit)
}

/** Shows the news list's error text through the host while it lives. */
internal fun observeCategory(viewModel: NewsListViewModel) {
    ObserveCategoryJob(viewModel, null).i(Unit)
}
