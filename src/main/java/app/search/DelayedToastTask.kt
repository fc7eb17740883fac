/*
 * Shows a resource-string toast one second after the call.
 */
package app.search

import com.tools.web.hi.browser.R
import app.browser.ads.ToastHelper
import kotlinx.coroutines.delay

suspend fun delayedToastTask(){
    delay(1000)

    ToastHelper.toastRes(R.string.web_download_hintd3)
}
