package app.search

import app.background.EventReporter
import app.model.SearchResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The jobs of the search result page. Each is launched as a coroutine block; the trailing
 * completion argument of the launching call is not used.
 */

/** Loads the related videos and suggestions for [query] (the first page of a new search). */
class SearchTask(
    private val viewModel: BingSearchViewModel,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadCachedListsTask(scope, query, viewModel)
}

/** Takes a page of results into the list. */
class ResultTask(
    private val viewModel: BingSearchViewModel,
    private val response: SearchResponse,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateSearchSectionTask(response, viewModel)
}

/** A page that is still coming: the loading state shows again if it stays empty for a while. */
class PartialResultTask(
    private val viewModel: BingSearchViewModel,
    private val response: SearchResponse,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = resetSearchFlagTask(viewModel, response)
}

/** A page without results is reported. */
class EmptyResultTask(
    private val viewModel: BingSearchViewModel,
    private val response: SearchResponse,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendSearchRequestTask(response, viewModel)
}

/** Builds the result rows again from the pages loaded. */
class RefreshTask(
    private val viewModel: BingSearchViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = BingSearchViewModel.updateSections(viewModel, false)
}

/** Shows the built rows (on the main thread). */
class ApplyItemsTask(
    private val viewModel: BingSearchViewModel,
    private val items: List<Any>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.listBinding.setItems(items, false)
    }
}

/** An entry of the search page's menu was chosen: it is reported by its [kind]. */
class FeedbackTask(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventReporter.trackEventWithArg("HB_search_menu_click", kind.toString())
    }
}
