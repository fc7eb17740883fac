package app.feed

import app.base.BindingState
import app.base.BindingState2
import app.browser.ads.AppHelper
import app.data.StreamInfo
import app.media3.MediaItemViewModel

/**
 * The callbacks of a download list ([viewModel]): [click] is what the list header's button runs
 * (the header binding reads it), [callback] the retry action the screen sets and [state] what a
 * row's click hands its download to (NewsFeedViewModel.notifyItemClick).
 */
class FeedListener(@JvmField val viewModel: NewsFeedViewModel) {
    /** The page's actions (history, select all, the head's link download, pause, resume, cancel, and the edit that starts choosing rows). */
    @JvmField val actions = LiveDataHolder(viewModel)
    @JvmField var click: BindingState? = actions.success
    @JvmField var callback: BindingState2? = null

    /**
     * A tapped row, as the row's status click treats it (ViewClickListener kind 1): while rows are
     * being chosen (status 1) its check flips; otherwise a finished download (retryLimit 4) opens.
     */
    @JvmField var state: ((StreamInfo) -> Unit)? = { bean ->
        if ((viewModel.status.value as Number).toInt() == 1) {
            (viewModel.items.firstOrNull { it is MediaItemViewModel && it.entity == bean } as MediaItemViewModel?)
                ?.let { viewModel.onCheckedChange(it) }
        } else if (bean.retryLimit == 4) {
            viewModel.activity?.let { AppHelper.openFilePath(it, bean.fallbackText, null) }
        }
    }
}
