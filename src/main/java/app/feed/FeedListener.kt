package app.feed

import app.base.BindingState
import app.base.BindingState2
import app.data.StreamInfo
import app.dialogs.ConfirmDialogFragment
import app.translate.DeferredAction
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.download.DownloadActivity

/**
 * The callbacks of a download list ([viewModel]): [click] is what the list header's button runs
 * (the header binding reads it), [callback] the retry action the screen sets and [state] what a
 * row's Delete hands its download to (NewsFeedViewModel.notifyItemClick: the finished row's menu,
 * the status icon of a running, paused or failed row).
 */
class FeedListener(@JvmField val viewModel: NewsFeedViewModel) {
    /** The page's actions (history, select all, the head's link download, pause, resume, cancel, and the edit that starts choosing rows). */
    @JvmField val actions = LiveDataHolder(viewModel)
    @JvmField var click: BindingState? = actions.success
    @JvmField var callback: BindingState2? = null

    /**
     * A row's Delete: once confirmed, its download stops, its file and row go and the list drops it
     * (DeferredAction kind 6).
     */
    @JvmField var state: ((StreamInfo) -> Unit)? = { bean ->
        (viewModel.activity as? DownloadActivity)?.let { activity ->
            val dialog = ConfirmDialogFragment()
            dialog.setTitleAndDescription(activity.getString(R.string.s7f13029b), activity.getString(R.string.are_u_sure_u_want_to_delete))
            dialog.setButtonTexts(activity.getString(R.string.s7f130224), activity.getString(R.string.s7f130253))
            dialog.onConfirmCallback = DeferredAction(6, activity, bean, activity)
            dialog.showSafely(activity.supportFragmentManager)
        }
    }
}
