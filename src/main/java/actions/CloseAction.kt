package actions

import com.tools.web.hi.browser.app.BaseApplication

/** Closes the screen on top (kind 21: the web page's close button). */
class CloseAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 21) BaseApplication.currentActivity?.finish()
    }
}
