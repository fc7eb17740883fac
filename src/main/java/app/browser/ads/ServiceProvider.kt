package app.browser.ads

import ads.mediation.AdEventFlags
import app.web.BrowserChromeClient

/**
 * Builds an app-wide service on first use (handed to lazy). [kind] picks it: 3 the browser's
 * chrome client, 25 the ad event switches, 26 the map of ad events already logged, 28 the ad
 * platforms' adapter factory (AdResponseUtils). Other kinds
 * build nothing and give Unit.
 */
class ServiceProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> BrowserChromeClient()
        25 -> AdEventFlags()
        26 -> HashMap<Int, Boolean>()
        28 -> ads.mediation.AdAdapterFactory.instance
        else -> Unit
    }
}
