package app.feed

import app.base.BindingState
import app.base.BindingState2

/**
 * The callbacks of a download list ([viewModel]): [click] is what the list header's button runs
 * (the header binding reads it) and [callback] the retry action the screen sets.
 */
class FeedListener(@JvmField val viewModel: NewsFeedViewModel) {
    @JvmField var click: BindingState? = null
    @JvmField var callback: BindingState2? = null
}
