package app.web

import android.webkit.WebView
import app.util.ViewFinder

internal suspend fun injectJQuery(
    webView: WebView,
    scriptCache: InitState
) {
    val assets = webView.context.resources.assets

    // Read the script from assets on first use and keep it in the cache
    if (scriptCache.jQueryScript.isEmpty()) {
        scriptCache.jQueryScript = assets.open("jquery-3.7.1.min.js")
            .bufferedReader().use { it.readText() }
    }

    val shouldInject = ViewFinder.evaluateJs(webView, "typeof jQuery === 'undefined'").toBoolean()
    if (shouldInject) {
        ViewFinder.evaluateJs(webView, scriptCache.jQueryScript)
    }
}
