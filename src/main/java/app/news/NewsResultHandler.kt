/*
 * Each emitted ApiResponse ends in exactly one postValue on the view model's listLiveData, so the
 * list observer hears back from every fetch. The observer gets an empty page on failure, and on
 * success a page holding only items not yet stored.
 */
package app.news

import com.tools.web.hi.browser.db.RensaTro
import app.browser.ads.InsertRecordListTask
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.data.remote.ApiResponse
import state.MediaTypeParser

/**
 * 网络结果处理
 *
 * 1. 过滤已存在于数据库中的条目
 * 2. 缓存当前分类的列表
 * 3. 请求失败时发送空列表
 */
class NewsResultHandler(
    private val category: String?,
    private val viewModel: NewsViewModel,
    private val isRefresh: Boolean
) : FlowCollector<ApiResponse<*>> {

    override suspend fun emit(value: ApiResponse<*>) {
        val apiResponse = value
        if (apiResponse.code == 0 && apiResponse.data != null) {
            val data = apiResponse.data as NewsResponse?
            val uniqueItems = data?.objects?.filter {
                // Queries the news DAO once per item, inside emit; an item whose id already has a
                // row is dropped.
                RensaTro.getInstance().newsDao().query(it.id) == null
            } ?: emptyList()
            // 当前分类的列表写入缓存
            if (category.isNullOrEmpty() && MediaTypeParser.visibleCategoryId == viewModel.timestamp) {
                MmkvStore.putAsJson(uniqueItems, "ikladijoijawebkuc")
            }
            if (uniqueItems.isNotEmpty()) {
                // The insert runs on ToastHelper.appScope, so emit posts the page without waiting
                // for the rows to be written.
                ToastHelper.appScope.launch {
                    (InsertRecordListTask(uniqueItems))()
                }
            }
            // The page's own list is replaced by the filtered one, so observers see only the new
            // items.
            data?.objects = uniqueItems
            // 保存加载更多所需的 token
            viewModel.keyword = data?.token ?: ""
            viewModel.loading = true
            // The success and failure branches both copy isRefresh into fromCache, so observers
            // can tell refresh pages from others either way.
            data?.fromCache = isRefresh
            viewModel.listLiveData.postValue(data)
        } else {
            val liveData = viewModel.listLiveData
            val response = NewsResponse(emptyList())
            response.fromCache = isRefresh
            liveData.postValue(response)
        }
    }
}
