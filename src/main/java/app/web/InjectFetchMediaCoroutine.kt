/*
 * Decodes the Base64 asset 2.js once into initState and evaluates it in the page only while the
 * page has no _fetchMediaApi global.
 */
package app.web

import android.util.Base64
import android.webkit.WebView
import app.util.ViewFinder
import java.io.InputStreamReader

internal suspend fun injectFetchMedia(webView: WebView, initState: InitState) {
    val assetManager = webView.context.resources.assets
    // The decoded script is cached in initState, so the asset is read only once.
    if (initState.fetchMediaScript.isEmpty()) {
        val inputStream =
            assetManager.open("2.js")
        // The asset text is Base64 with flags 0 (DEFAULT) and is decoded to UTF-8 before it is
        // stored.
        initState.fetchMediaScript = InputStreamReader(inputStream, Charsets.UTF_8).buffered().use { buffer ->
            String(Base64.decode(buffer.readText(), 0), Charsets.UTF_8)
        }
    }
    if (ViewFinder.evaluateJavascript(webView, "typeof _fetchMediaApi === 'undefined'")
            .toBoolean()
    ) {
        ViewFinder.evaluateJavascript(webView, initState.fetchMediaScript)
    }
}
