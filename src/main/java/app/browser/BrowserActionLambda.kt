package app.browser

import app.adblock.AdBlocker
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.search.BrowserViewModel2
import app.tabs.TabManager
import com.tools.web.hi.browser.R

/** Confirms the web screen's ad-block switch (kind 0): the switch is stored and the page reloads. */
class BrowserActionLambda(private val viewModel: BrowserViewModel2, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.settingsState.value = true
        MmkvStore.put(true, "KEY_AD_BLOCK")
        AdBlocker.enabled.set(true)
        ToastHelper.showRes(R.string.adblock_turned_off)
        TabManager.state?.webView?.reload()
    }
}
