/*
 * Loads the vConsole script from assets into the shared cache, and when the TEST_VCONSOLE_ENABLE
 * flag is on, runs it in the page and creates a VConsole instance once per page.
 */
package app.web

import android.webkit.WebView
import app.browser.ads.MmkvStore
import app.util.ViewFinder

internal suspend fun injectVConsole(
    webView: WebView,
    scriptCache: InitState
) {
    val assets = webView.context.resources.assets

    // Read the script from assets on first use and keep it in the cache
    if (scriptCache.vConsoleScript.isEmpty()) {
        scriptCache.vConsoleScript = assets.open("vconsole-3.15.1.min.js")
            .bufferedReader().use { it.readText() }
    }

    // The script is cached before this check, so it is read even while the flag is off.
    if (!MmkvStore.getBoolean("TEST_VCONSOLE_ENABLE", false)) return

    val shouldInject = ViewFinder.evaluateJs(webView, "typeof vConsole === 'undefined'").toBoolean()
    if (shouldInject) {
        // The guard is repeated inside the script, so a vConsole created between the check and
        // this call is not created again.
        val script = StringBuilder("if(typeof vConsole === 'undefined') { ")
            .append(scriptCache.vConsoleScript)
            .append(" var vConsole = new VConsole(); console.log('Hello, vConsole!'); }")
            .toString()
        ViewFinder.evaluateJs(webView, script)
    }
}
