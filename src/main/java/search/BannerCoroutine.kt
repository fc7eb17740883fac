/*
 * Fetches autocomplete suggestions for a keyword from Google's completion endpoint, removes the
 * response prefix and markup, and wraps each suggestion text in a SuggestionItem. The items go to
 * AddAllJob, which runs on the main dispatcher. A status of 300 or above, or an empty body,
 * delivers nothing.
 */
package search

import app.coroutines.Coroutines
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import app.browser.ads.TranslateApiClient
import app.json.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.StringEscapeUtils
import java.net.URLEncoder

internal class BannerCoroutine(private val keyword: String, private val viewModel: SearchViewModel) {
    suspend fun load() {
        // The keyword is URL-encoded as UTF-8, so "kotlin coroutines" is sent as
        // "kotlin+coroutines" in the q parameter.
        val url = String.format("https://www.google.com/complete/search?q=%s&cp=3&client=gws-wiz&xssi=t&hl=en", URLEncoder.encode(keyword, "UTF-8"))
        val response = TranslateApiClient.fetchBody(url, null)
        val list = ArrayList<String>()
        if (response.code < 300 && response.result.isNotEmpty()) {
            // The body carries the )]}' prefix, and removing it lets the rest parse as JSON.
            val str = response.result.replace(")]}'", "")
            val parse = JsonParser.getGson().fromJson<List<Any?>>(str, ObjectListType().type)
            // The first element is turned back into JSON and parsed again as a list of lists,
            // because the outer parse leaves it untyped. Each inner list's first item is the
            // suggestion text.
            val json = JsonParser.getGson().toJson(parse[0])
            val innerList = JsonParser.getGson().fromJson<List<List<Any>>>(json, NestedListType().type)
            val suggestions = ArrayList<SuggestionItem>()
            if (parse.isNotEmpty()) {

                innerList.forEach {
                    // Bold tags and HTML entities are stripped, e.g. "<b>kot</b>lin &amp; x"
                    // becomes "kotlin & x".
                    val filter = it[0].toString().replace("<b>", "").replace("</b>", "")
                    list.add(StringEscapeUtils.unescapeHtml4(filter))
                }
            }
            list.forEach {
                suggestions.add(SuggestionItem(viewModel, it))
            }
            // The job is cast to this function shape so that Coroutines.withContext can run it on
            // the main dispatcher.
            @Suppress("UNCHECKED_CAST")
            val addAll = AddAllJob(viewModel, suggestions, null) as Function2<CoroutineScope, Continuation<Unit>, Any?>
            Coroutines.withContext(Dispatchers.Main, addAll)
        }
    }

}
