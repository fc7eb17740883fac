package app.sniff

import app.browser.ads.ToastHelper
import app.coroutines.Coroutines
import com.tools.web.hi.browser.R

class DelayedToastCoroutine {
    suspend fun run() {
        // Waits one second before the downloading toast appears.
        Coroutines.delay(1000L)
        ToastHelper.toastRes(R.string.sniff_downloading)
    }
}
