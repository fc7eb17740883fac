package util

import app.data.remote.ApiResponse
import app.news.NewsResponse
import app.news.NewsViewModel
import errors.ErrorReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The news page of each response, an empty page for a failed one (code not 0 or no data). A
 * request that throws is reported and [viewModel] gets an empty page, so its list observers still
 * hear a result.
 */
fun Flow<ApiResponse<NewsResponse>>.catchWithResult(viewModel: NewsViewModel): Flow<NewsResponse> =
    map { response -> response.data?.takeIf { response.code == 0 } ?: NewsResponse(emptyList()) }
        .catch { e ->
            ErrorReporter.report(e)
            viewModel.listLiveData.postValue(NewsResponse(emptyList()))
        }
