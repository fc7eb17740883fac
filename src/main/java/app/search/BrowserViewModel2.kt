/*
 * Holds browser screen state: settings and tab state from shared stores, a loading flag that
 * starts false, a one-shot event source, and a tab-state holder built around this view model. It
 * also shows confirmation dialogs titled with the app name and offering cancel and ok buttons.
 */
package app.search

import android.webkit.WebView
import app.base.BaseViewModel
import app.dialogs.ConfirmDialogFragment
import app.settings.SettingsStore
import app.tabs.TabManager
import app.widget.ObservableValue
import app.widget.SingleLiveEvent
import com.tools.web.hi.browser.R

class BrowserViewModel2 : BaseViewModel() {

    val settingsState = SettingsStore.state
    val pageState = TabManager.tabState
    val loadingState: ObservableValue<Boolean> = ObservableValue(false)
    val eventState: SingleLiveEvent = SingleLiveEvent()
    
    val callbacks = TabStateHolder(this)

    /** The web view of the current tab, or null when no page is open. */
    val webView: WebView?
        get() = TabManager.currentController?.webView

    /**
     * When getHostActivity returns null, no dialog is shown and onConfirm is never called.
     */
    private fun showDialog(message: String, onConfirm: () -> Unit) {
        val activity = getHostActivity()
        if (activity != null) {
            val title = activity.getString(R.string.app_name)
            val cancelText = activity.getString(R.string.action_cancel)
            val okText = activity.getString(R.string.action_ok)
            
            val dialog = ConfirmDialogFragment()
            dialog.setTitleAndDescription(title, message)
            dialog.setButtonTexts(cancelText, okText)
            dialog.onConfirmCallback = onConfirm
            dialog.showSafely(activity.supportFragmentManager)
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach the private showDialog as a static method on the
         * class.
         */
        @JvmStatic
        fun showConfirmation(viewModel: BrowserViewModel2, message: String, onConfirm: () -> Unit) {
            viewModel.showDialog(message, onConfirm)
        }
    }
}
