package toast

import app.browser.ads.ToastHelper

/** Shows message as a short toast when run. */
class ToastTask(private val message: String) : Runnable {
    override fun run() {
        ToastHelper.toastText(message)
    }
}
