package util

import app.data.remote.ApiResponse
import app.news.NewsResponse
import app.news.NewsResultHandler
import app.news.NewsViewModel
import errors.ErrorReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transform

/**
 * Hands each answer to [NewsResultHandler], which keeps the answer's token as [viewModel]'s keyword
 * (the next page starts there), stores the new rows, caches the shown category's list and posts the
 * page ([refresh]: it replaces the list), or an empty page for a failed answer; nothing is left to
 * emit. A request that throws is reported and [viewModel] gets an empty page, so its list
 * observers still hear a result.
 */
fun Flow<ApiResponse<NewsResponse>>.catchWithResult(viewModel: NewsViewModel, refresh: Boolean): Flow<NewsResponse> =
    transform<ApiResponse<NewsResponse>, NewsResponse> { NewsResultHandler(null, viewModel, refresh).emit(it) }
        .catch { e ->
            ErrorReporter.report(e)
            viewModel.listLiveData.postValue(NewsResponse(emptyList()).apply { fromCache = refresh })
        }
