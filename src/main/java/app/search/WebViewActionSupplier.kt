/*
 * Supplies no-argument actions for the web screen, chosen by the kind given at construction. Kinds
 * 0 and 1 save the current tab state before opening the browser sheet or the tab switcher, and
 * kind 3 opens the search screen prefilled. Unmatched kinds return a Boolean intent extra instead
 * of Unit.
 */
package app.search

import android.content.Intent
import app.browser.ads.UrlUtils
import app.tabs.TabManager
import com.tools.web.hi.browser.ui.search.SearchActivity
import com.tools.web.hi.browser.ui.switcher.SwitchTabActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity

class WebViewActionSupplier(private val activity: WebViewActivity, private val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                TabManager.saveCurrentTabState()
                BrowserFragment().showSafely(activity.supportFragmentManager)
                return Unit
            }

            1 -> {
                activity.prepareTabSwitch()
                TabManager.saveCurrentTabState()
                // Request code 1923 lets the activity match the result returned from the tab
                // switcher.
                activity.startActivityForResult(
                    Intent(
                        activity,
                        SwitchTabActivity::class.java
                    ), 1923
                )
                return Unit
            }

            2 -> {
                return WebViewActivity.onToolbarAction(activity)
            }

            3 -> {
                val url = TabManager.currentTab?.webView?.url
                val vm = activity.viewModel as BingSearchViewModel
                // For internal pages the view model's search text prefills the search screen; for
                // other pages the page URL does, and either may be null.
                val text = if (UrlUtils.isInternalUrl(url)) {
                    vm.searchText.d() as String?
                } else {
                    url
                }
                val intent = Intent(activity, SearchActivity::class.java)
                intent.putExtra("KEY_INITIAL_TEXT", text)
                activity.startActivity(intent)
                return Unit
            }

            else -> {
                return activity.intent.getBooleanExtra("ikladijoiajawsdaaebkuc", false)
            }
        }
    }
}
