package app.web

import android.webkit.WebView

suspend fun injectWebView(
    scriptCache: InitState,
    webView: WebView,
    url: String,
) {
    injectXhr(webView, scriptCache, url)
    injectBingSearch(webView, scriptCache, url)
    injectFetchMedia(webView, scriptCache)
    injectJQuery(webView, scriptCache)
    injectVConsole(webView, scriptCache)
}
