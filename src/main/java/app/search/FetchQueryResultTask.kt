/*
 * Runs a movie resource search for the query, passing the view model's timerOverride as the movie
 * id, and returns null whenever the request throws.
 */
package app.search

import app.data.remote.ApiResponse
import app.data.remote.MovieSearchRequest
import app.data.remote.RequestHelper
import app.data.remote.SearchResults
import kotlinx.coroutines.CoroutineScope

suspend fun fetchQueryResultTask(
    result: CoroutineScope,
    query: String,
    presenter: BingSearchViewModel
): ApiResponse<SearchResults>? {
    return runCatching {
        RequestHelper.getService().searchMovieResources(
            MovieSearchRequest(
                keyword = query,
                movieId = presenter.timerOverride
            )
        )
    }.getOrNull()
}
