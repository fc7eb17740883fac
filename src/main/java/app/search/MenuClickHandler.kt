/*
 * Click handler for a menu row whose action code picks the behavior: 0 opens MeActivity for a
 * result, and any other code flips IP mode and reopens the current page. Both branches then invoke
 * the sheet's navigation callback, even when no host activity is available.
 */
package app.search

import app.tabs.TabManager
import android.content.Intent
import android.view.View
import app.browser.ads.ToastHelper
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.home.MeActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity

class MenuClickHandler(
    private val viewModel: ConfirmViewModel,
    private val sheet: TabStateHolder,
    private val action: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (action) {
            0 -> {
                viewModel.getHostActivity()?.let { act ->
                    act.startActivityForResult(
                        Intent(act, MeActivity::class.java),
                        2385
                    )
                }
                sheet.navigation.invoke()
            }
            else -> {
                viewModel.getHostActivity()?.let { act ->
                    val url = TabManager.state?.webView?.url
                    // The new IP mode is the opposite of pageState, and the matching toast is
                    // shown after the page is reopened; a missing url is passed on as null.
                    if (viewModel.pageState.value == true) {
                        TabManager.setIpMode(false)
                        WebViewActivity.openWebViewActivity(act, url)
                        ToastHelper.show(act.getString(R.string.ip_adjusted))
                    } else {
                        TabManager.setIpMode(true)
                        WebViewActivity.openWebViewActivity(act, url)
                        ToastHelper.show(act.getString(R.string.ip_disabled))
                    }
                }
                sheet.navigation.invoke()
            }
        }
    }
}
