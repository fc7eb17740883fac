/*
 * Loads a search script once into initState and evaluates it in a WebView page only while that
 * page has no _bing_search global. The script comes from a stored value if there is one, otherwise
 * from the bundled asset 3.js.
 */
package app.web

import android.webkit.WebView
import app.browser.ads.MmkvStore
import app.util.ViewFinder
import java.io.InputStreamReader

internal suspend fun injectBingSearch(
    initState: InitState,
    webView: WebView,
    targetUrl: String?
) {
    // A null target URL ends the call before any loading or evaluation.
    if (targetUrl == null) {
        return
    }
    val context = webView.context
    // Loading happens only while the cached script is empty, so later calls reuse the copy in
    // initState.
    if (initState.bingSearchScript.isEmpty()) {
        if (MmkvStore.containsKey("nlkweatlka")) {
            val cachedValue = MmkvStore.getString("nlkweatlka", null)
            // A stored value that is present but empty is skipped.
            if (!cachedValue.isNullOrEmpty()) {
                VideoWebViewClient.urlCache.refreshSecondaryKey(cachedValue)
            }
        }
        val storedScript = MmkvStore.getString("nlrentrle", null)
        // A stored script takes priority over the asset, which is read whole as UTF-8 text.
        initState.bingSearchScript = if (storedScript == null) {
            val inputStream = context.resources.assets.open("3.js")
            InputStreamReader(inputStream, Charsets.UTF_8).buffered().use { buffer ->
                buffer.readText()
            }
        } else {
            storedScript
        }
    }
    // The type check runs first, and its result is converted with toBoolean, so the script is
    // evaluated only when that result reads as true.
    if (ViewFinder.evaluateJavascript(webView, "typeof _bing_search === 'undefined'")
            .toBoolean()
    ) {
        ViewFinder.evaluateJavascript(webView, initState.bingSearchScript)
    }
}
