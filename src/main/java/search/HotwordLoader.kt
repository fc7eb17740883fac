/*
 * Loads trending keywords and renders them through SearchViewModel.renderSuggestionViews, using a
 * one-hour cache in MmkvStore. A fresh cache is rendered and the request is skipped. Otherwise the
 * response is rendered, and its list and the current time are stored. Any exception is printed and
 * ignored.
 */
package search

import android.content.Context
import app.browser.ads.MmkvStore
import app.data.remote.RequestHelper
import app.json.JsonParser

internal class HotwordLoader(private val viewModel: SearchViewModel, private val context: Context) {
    suspend fun load() {
        try {
            // 读取缓存
            val cache = MmkvStore.getString("KEY_HOTWORD_CACHE", null)
            val cacheTime = MmkvStore.getLong("KEY_HOTWORD_CACHE_TIME", 0)

            // 缓存有效期 1 小时
            if (cache != null && System.currentTimeMillis() - cacheTime < 60 * 60 * 1000) {
                val list = JsonParser.getGson().fromJson<ArrayList<String?>>(cache, AdSessionListener().type)
                // Null entries are dropped before rendering.
                SearchViewModel.renderSuggestionViews(viewModel, context, ArrayList(list!!.filterNotNull()))
                return
            }

            // 请求接口
            val response = RequestHelper.getService().fetchTrendKeywords(RequestHelper.createEmptyJsonBody())

            // Only a code of 0 with a non-null object list counts as success. Any other response
            // leaves the cache untouched.
            if (response.code == 0 && response.data?.objects != null) {
                response.data?.objects?.let { objects ->
                    SearchViewModel.renderSuggestionViews(viewModel, context, ArrayList(objects))
                    // 写缓存
                    MmkvStore.put(JsonParser.getGson().toJson(objects), "KEY_HOTWORD_CACHE")
                    MmkvStore.put(System.currentTimeMillis(), "KEY_HOTWORD_CACHE_TIME")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
