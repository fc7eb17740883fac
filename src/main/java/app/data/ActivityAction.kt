package app.data

import com.tools.web.hi.browser.ui.web.WebViewActivity

/**
 * An action on the web page screen [activity], chosen by [kind]: 8 presses the page's download
 * button (the target of its download hint), which opens what that button opens.
 */
class ActivityAction(private val activity: WebViewActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 8) activity.webBinding.llDownload.performClick()
    }
}
