/*
 * Loads a page of movie items for the feed while holding the view model's mutex, which
 * loadFeedTask also locks, so the two never run at once. For an empty query it first shows the
 * cached page, then requests the hot list, caches a fresh empty-query result, numbers the new
 * items, pads the wait to 1.5 seconds and hands everything to loadResult on the main thread. A
 * failed request shows an error but still continues, with a null result.
 */
package app.feed

import app.browser.ads.MmkvStore
import app.data.remote.ApiResponse
import app.data.remote.RequestHelper
import app.data.remote.TokenObjectList
import app.data.remote.TokenRequest
import movie.model.MovieSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun loadFeed(viewModel: FeedViewModel, query: String) {
    val mutex = viewModel.mutex
    // The lock is taken before the try, so the finally block releases it on every exit, including
    // exceptions and cancellation.
    mutex.lock()
    try {
        val reponseWaitTime = System.currentTimeMillis()
        // Show the cached first page right away; the network request still follows.
        if (query.isEmpty()) {
            val cachedData = MmkvStore.getObjectByType("xoewlzps", FeedPayloadType()) as TokenObjectList?
            val objects = cachedData?.objects
            if (cachedData != null && !objects.isNullOrEmpty()) {
                val items = ArrayList<MovieItemViewModel>()
                val counter = Ref.IntRef()

                for (item in objects) {
                    // Items are numbered from 1: three cached items get 1, 2, 3, and the counter
                    // ends at 3.
                    items.add(MovieItemViewModel(viewModel, item as MovieSummary, counter.element + 1))
                    counter.element++
                }

                withContext(Dispatchers.Main) {
                    replaceItems(viewModel, items, counter)
                }
            }
        }

        val items = ArrayList<MovieItemViewModel>()
        // Any throwable from the request is captured, so the code still reaches loadResult with a
        // null result.
        val response = runCatching {
            RequestHelper.getService().searchMovieHotList(TokenRequest(query))
        }
        val error = response.exceptionOrNull()
        // There is no return after showing the error; the empty item list is still passed on
        // below.
        if (error != null) {
            error.printStackTrace()
            withContext(Dispatchers.Main) {
                showLoadError(viewModel)
            }
        }
        val result: ApiResponse<TokenObjectList>? = response.getOrNull()
        // Only empty-query responses overwrite the cache, so search results never replace the
        // cached first page.
        if (query.isEmpty() && result?.data != null) {
            val data = result.data
            if (data != null) {
                MmkvStore.putAsJson(data, "xoewlzps")
            }
        }
        val counter = Ref.IntRef()
        // Numbering continues from viewModel.count, so with a count of 20 the next item gets 21;
        // an empty query restarts at 0.
        counter.element = viewModel.count
        if (query.isEmpty()) {
            counter.element = 0
        }
        val dataObjects = result?.data?.objects
        if (dataObjects != null) {
            for (item in dataObjects) {
                items.add(MovieItemViewModel(viewModel, item as MovieSummary, counter.element + 1))
                counter.element++
            }
        }
        // Keep the loading state visible for at least 1.5 seconds.
        if ((System.currentTimeMillis() - reponseWaitTime) < 1500) {
            // If 400 ms have passed, this waits the remaining 1100 ms.
            delay(1500 - (System.currentTimeMillis() - reponseWaitTime))
        }

        withContext(Dispatchers.Main) {
            loadResult(query, viewModel, items, counter, result)
        }
    } finally {
        mutex.unlock()
    }
}
