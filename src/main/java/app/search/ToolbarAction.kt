/*
 * Toolbar callback whose action code picks one of three behaviors: 0 stores and enables the
 * ad-block setting then reloads the page, 1 shares the current url, and any other code fires
 * eventState.
 */
package app.search

import app.tabs.TabManager
import android.content.Intent
import app.adblock.AdBlocker
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import com.tools.web.hi.browser.R

class ToolbarAction(private val viewModel: ConfirmViewModel, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                val vm = viewModel
                vm.settingsState.value = true
                MmkvStore.put(true, "KEY_AD_BLOCK")
                AdBlocker.enabled.set(true)
                ToastHelper.showRes(R.string.adblock_turned_off)
                // Reloading makes the open page load again with the blocker's new state.
                TabManager.state?.webView?.reload()
            }
            1 -> {
                // With no host activity nothing is shared.
                val ctx = viewModel.getHostActivity() ?: return
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("text/plain")
                val currentUrl = TabManager.state?.webView?.url ?: ""
                intent.putExtra(Intent.EXTRA_TEXT, currentUrl)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ctx.startActivity(Intent.createChooser(intent, "share"))
            }
            else -> {
                // BrowserFragment observes eventState and dismisses itself on each emission.
                viewModel.eventState.value = Unit
            }
        }
    }
}
