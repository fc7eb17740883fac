/*
 * Sends a search to the server as a type 2 error record whose message is a JSON map of its params
 * and url.
 */
package app.search

import app.data.remote.ErrorResponse
import app.data.remote.RequestHelper
import app.model.SearchResponse
import com.blankj.utilcode.util.GsonUtils

suspend fun sendSearchRequestTask(item: SearchResponse, presenter: BingSearchViewModel) {
    val params = item.searchParams
    val url = item.url
    val json = if (params != null || url != null) {
        val map = hashMapOf(
            Pair("params", params),
            Pair("url", url),
        )
        GsonUtils.getGson().toJson(map)
    } else {
        null
    }
    // Without params or url, the message is the recaptcha token, or an empty string when that is
    // null too.
    val desc = json ?: (presenter.recaptchaToken ?: "")
    try {
        RequestHelper.getService()
            .reportMovieError(ErrorResponse(type = 2, message = desc))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
