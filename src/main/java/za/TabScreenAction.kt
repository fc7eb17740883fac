/*
 * Runs one of three switcher actions chosen by kind. Kind 0 adds a blank tab and puts it at row 0.
 * Kind 1 clears the rows and sets TabManager's private mode to match the view model. Any other
 * kind calls SubtitleHelper.openWebViewActivity and closes the switcher. Every branch returns at
 * once when isAdLoaded is set.
 */
package za

import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.switcher.SwitchTabActivity
import app.ui.binding.ThumbnailCardBinding
import app.subtitle.SubtitleHelper
import app.tabs.TabManager

class TabScreenAction(
    private val activity: SwitchTabActivity, private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (activity.isAdLoaded) return
                TabManager.addTab("about:blank", activity.getString(R.string.web_page_tab))
                // The added tab is read back with lastClosed; if that is null, nothing else
                // happens.
                val state = TabManager.lastClosed()
                if (state != null) {
                    (activity.viewModel as TabListViewModel).items.add(
                        0, (TabItem(activity.viewModel as TabListViewModel, 0, state))
                    )
                    val binding = activity.binding!!
                    (binding as ThumbnailCardBinding).itemsList.scrollToPosition(0)
                    // These flags and isLocked make later actions here, and tab closing in
                    // TabSwitchHandler, return early; isAdLoaded also lets TabItemAnimator close
                    // the screen.
                    activity.adRequested = true
                    activity.isAdLoaded = true
                    (activity.viewModel as TabListViewModel).isLocked = true
                }
            }

            1 -> {
                if (activity.isAdLoaded) return
                (activity.viewModel as TabListViewModel).items.clear()
                TabManager.setPrivateMode((activity.viewModel as TabListViewModel).privateMode.value as Boolean?)
                // Outside private mode the cleared list triggers onEmpty.
                if (!((activity.viewModel as TabListViewModel).privateMode.value as Boolean)) {
                    val onEmpty = (activity.viewModel as TabListViewModel).callbacks.onEmpty
                    if (onEmpty != null) onEmpty.invoke()
                }
            }

            else -> {
                if (activity.isAdLoaded) return
                SubtitleHelper.openWebViewActivity(activity, null, 0)
                activity.finish()
            }
        }
    }
}
