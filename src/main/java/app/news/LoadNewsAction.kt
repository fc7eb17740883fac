/*
 * Loads one page of hot news for the view model's category, or searches when a keyword is given,
 * and posts each non-empty result to listLiveData tagged with whether it was a refresh. For the
 * category whose timestamp is 99999, an unsearched first page first waits on the view model's
 * startLoad job. A thrown error is reported and posted as an empty response, so observers still
 * receive a result.
 */
package app.news

import app.data.remote.CategoryRequest
import app.data.remote.RequestHelper
import app.data.remote.TokenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import errors.ErrorReporter
import util.catchWithResult

suspend fun loadNewsAction(viewModel: NewsViewModel, keyword: String?, refresh: Boolean) {
    if (viewModel.isSpecialTimestamp && viewModel.pageIndex == 0 &&
        keyword.isNullOrEmpty()
    ) {
        // startLoad would hand back a finished job unchanged, so it is cleared here to make join
        // wait on a fresh load.
        if (viewModel.loadJob?.isCompleted == true) {
            viewModel.loadJob = null
        }
        viewModel.startLoad().join()
    }
    try {
        val fromCache = refresh
        val flow = if (viewModel.isSpecialTimestamp) {
            RequestHelper.getService().searchHotNews(
                TokenData().apply {
                    if (!keyword.isNullOrEmpty()) {
                        token = keyword
                    }
                }
            )
        } else {
            RequestHelper.getService().findHotNewsByCategory(
                CategoryRequest().apply {
                    categoryId = viewModel.timestamp ?: 0L
                    if (!keyword.isNullOrEmpty()) {
                        this.token = keyword
                    }
                }
            )
        }
        flow.flowOn(Dispatchers.IO).catchWithResult(viewModel, refresh).collect {
            if (!it.isEmpty) {
                viewModel.listLiveData.postValue(it.apply {
                    this.fromCache = fromCache
                })
            }
        }
    } catch (e: Throwable) {
        ErrorReporter.report(e)
        viewModel.listLiveData.postValue(NewsResponse(emptyList()).apply {
            fromCache = refresh
        })
    }
}
