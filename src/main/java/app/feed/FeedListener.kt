package app.feed

import app.base.BindingState
import app.base.BindingState2
import app.data.StreamInfo

/**
 * The callbacks of a download list ([viewModel]): [click] is what the list header's button runs
 * (the header binding reads it), [callback] the retry action the screen sets and [state] what a
 * row's click hands its download to, when the screen sets one.
 */
class FeedListener(@JvmField val viewModel: NewsFeedViewModel) {
    @JvmField var click: BindingState? = null
    @JvmField var callback: BindingState2? = null
    @JvmField var state: ((StreamInfo) -> Unit)? = null
}
