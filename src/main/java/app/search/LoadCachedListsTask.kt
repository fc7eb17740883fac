/*
 * Refreshes the view model's per-query suggestion and related-item caches from a remote search.
 */
package app.search

import movie.model.MovieSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun loadCachedListsTask(result: CoroutineScope, query: String, presenter: BingSearchViewModel) {
    try {
        // Starting the fetch with async and awaiting it at once suspends until it ends; a failed
        // request comes back as null rather than as an exception.
        val remoteTask = result.async { fetchQueryResultTask(result, query, presenter) }
        val remoteResults = remoteTask.await()
        val existingSuggestions: List<MovieSummary> =
            presenter.suggestions.get(query) ?: emptyList()
        val existingTrending: List<MovieSummary> = presenter.relatedItems.get(query)
            ?: emptyList()

        // Fresh results win; cached lists are kept when nothing came back
        presenter.suggestions.put(query, remoteResults?.data?.resourceObjects ?: existingSuggestions)
        presenter.relatedItems.put(query, remoteResults?.data?.movieObjects ?: existingTrending)
    } catch (e: Exception) {
        // Anything else thrown while reading or writing the caches is printed and dropped.
        e.printStackTrace()
    }
}
