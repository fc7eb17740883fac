/*
 * Waits one second, then shows the web page only if a network connection is available at that
 * moment.
 */
package app.launch

import app.browser.ads.AppHelper
import com.tools.web.hi.browser.ui.init.InitWebViewActivity
import kotlinx.coroutines.delay

suspend fun delayedNetworkCheck(activity: InitWebViewActivity) {
    delay(1000L)
    if (AppHelper.isNetworkAvailable(activity.applicationContext)) {
        activity.showWebPage()
    }
}
