package app.browser.ads

import android.content.Context
import app.data.remote.ApiResponse
import app.data.remote.NewsItem
import app.json.JsonParser
import app.util.ScopeLogger
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the server's reading of the install's attribution (hello link, AppsFlyer link, campaign):
 * a deep link found there is stored under "deeplink", where the start screen picks it up.
 */
class SyncResultCollector(
    private val helloLink: String,
    private val afLink: String,
    private val campaign: String,
    private val scope: CoroutineScope,
    private val kind: Int,
) : FlowCollector<ApiResponse<NewsItem>> {
    override suspend fun emit(value: ApiResponse<NewsItem>) {
        val item = value.data
        if (value.code != 0 || item == null) {
            ScopeLogger.log(scope)
            return
        }
        val prefs = AppUtils.prefs
            ?: AppUtils.getApplication().getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
        prefs.edit().putString("deeplink", JsonParser.getGson().toJson(item)).apply()
    }
}
