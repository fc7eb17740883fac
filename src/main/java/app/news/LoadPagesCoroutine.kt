/*
 * Loads the next page of search hits for the view model's keyword. It stores the returned token as
 * the new keyword and appends the hits to the list live data, with native ad rows placed between
 * them.
 */
package app.news

import app.data.remote.RequestHelper
import app.data.remote.TokenRequest

suspend fun loadPages(viewModel: ResultsViewModel) {
    // An empty keyword stops here; a null keyword goes on as the first load and raises the pending
    // flag.
    if (viewModel.getKeyword() == "") return
    if (viewModel.shouldSkipLoad()) {
        return
    }
    // The catch does not rethrow, so fetchData(false) at the end runs even after a failed request.
    viewModel.fetchData(true)
    val query = viewModel.getKeyword()
    if (query == null) viewModel.getPendingItems().value = true
    try {
        val request = TokenRequest(query.orEmpty())
        val response = RequestHelper.getService().searchHit(request)
        val payload = response.data

        val token = payload?.token
        if (token != null) viewModel.setKeyword(token)
        if (!token.isNullOrEmpty()) {
            viewModel.getResultState().value = true
        } else {
            viewModel.getResultState().value = false
        }

        val results = response.data?.objects
        if (!results.isNullOrEmpty()) {
            val translated = ArrayList<BaseHistoryItem>()
            for (it in results) {
                // The page index counts hits across calls, and an ad row follows each even count.
                // Starting from 0, three hits give hit, hit, ad, hit.
                viewModel.setPageIndex(viewModel.getPageIndex() + 1)
                translated.add(EntityItem(it))
                if (viewModel.getPageIndex() % 2 == 0) translated.add(NativeHistoryListItem())
            }
            val target = viewModel.getErrorState()
            // New rows are added after the current list rather than replacing it.
            target.value = buildList {
                val current = viewModel.getErrorState().value
                if (!current.isNullOrEmpty()) addAll(current)
                addAll(translated)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    // The pending flag is cleared only for the first load, matching where it was set.
    if (query == null) {
        viewModel.getPendingItems().value = false
    }
    viewModel.fetchData(false)
}
