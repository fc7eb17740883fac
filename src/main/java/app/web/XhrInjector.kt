/*
 * Decodes the XHR script once into the shared cache, registers an XhrInterface as XHRInterface
 * when the page lacks it, then runs the script when _originalXHR is undefined.
 */
package app.web

import android.util.Base64
import android.webkit.WebView
import app.util.ViewFinder

internal suspend fun injectXhr(
    webView: WebView,
    scriptCache: InitState,
    url: String
) {
    val assets = webView.context.resources.assets

    // The asset holds the script Base64-encoded; decode it once and keep it in the cache
    if (scriptCache.xhrScript.isEmpty()) {
        val base64 = assets.open("xhr.js").bufferedReader().use { it.readText() }
        scriptCache.xhrScript = String(Base64.decode(base64, 0))
    }

    val shouldAddInterface = ViewFinder.evaluateJs(webView, "typeof XHRInterface === 'undefined'").toBoolean()
    if (shouldAddInterface) {
        // One interface is made with the WebView of the first call and reused for later pages.
        if (scriptCache.xhrInterface == null) {
            scriptCache.xhrInterface = XhrInterface(webView)
        }
        webView.addJavascriptInterface(scriptCache.xhrInterface!!, "XHRInterface")
    }

    // This check keeps the script from running twice in the same page.
    val shouldInject = ViewFinder.evaluateJs(webView, "typeof _originalXHR === 'undefined'").toBoolean()
    if (shouldInject) {
        ViewFinder.evaluateJs(webView, scriptCache.xhrScript)
    }
}
