package app.web

import android.webkit.WebView

suspend fun injectWebView(
    scriptCache: InitState,
    webView: WebView,
    url: String,
) {
    injectXhr(webView, scriptCache, url)
    injectBingSearch(scriptCache, webView, url)
    injectFetchMedia(webView, scriptCache)
    injectJQuery(webView, scriptCache)
    injectVConsole(webView, scriptCache)
}

/** Injects the page scripts into each page that loads, reading each script once. */
class WebViewInjector {
    val scriptCache = InitState()

    /** Nothing is injected into a request without an address. */
    suspend fun inject(webView: WebView, url: String?) {
        if (url == null) return
        injectWebView(scriptCache, webView, url)
    }
}
