/*
 * Fetches movie advice, keeps at most fifteen entries, then on the main thread replaces the view
 * model's adapter bindings with one adapter holding a title header and those movies.
 */
package app.search

import app.data.remote.RequestHelper
import app.data.remote.TokenRequest
import com.tools.web.hi.browser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun topSitesLoadTask(result: CoroutineScope, presenter: BingSearchViewModel){
    // A thrown request is printed and treated as no data, so an empty list is bound.
    val response = runCatching {
        RequestHelper.getService().sendMovieAdvice(TokenRequest())
    }.onFailure { it.printStackTrace() }.getOrNull()
    val movies = response?.data?.objects

    // At most the first 15 entries are shown
    val topMovies = if (movies != null){
        // For 40 items, subList(0, 15) keeps indices 0 to 14; shorter lists pass through whole.
        if (movies.size>=15){
            movies.subList(0,15)
        }else{
            movies
        }
    }else{
        emptyList()
    }
    withContext(Dispatchers.Main) {
        val adapter = AdapterGenerator2Adapter();
        adapter.init(
            call = null,
            items = topMovies.map { MovieItem(
            parent = presenter, entity = it, query = null) },
            header = PayloadAdapter(
                layout = R.layout.movie_top_title,
                spanCount = 0,
                isReverse = false
            )
        )
        // Clearing first keeps this adapter the only binding across repeated loads.
        presenter.adapterBindings.clear()
        presenter.adapterBindings.add(adapter)
        presenter.isLoading.k(false)

    }
}
