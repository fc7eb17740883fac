/*
 * Handles a yes-or-no result for a news list view model: selector 0 passes it to onDismissed, and
 * any other selector updates the ad display state and show count.
 */
package app.feed

import app.ads2.AdManager

class RatingPromptCallback(
    val viewModel: NewsListViewModel,
    val switchId: Int,
) : Function1<Boolean?, Any?> {
    override fun invoke(value: Boolean?): Any? = when (switchId) {
        0 -> NewsListViewModel.onDismissed(viewModel, value == true)
        else -> {
            if (value == true) {
                if (AdManager.isInterstitialReady()) {
                    viewModel.isAdShowing.set(true)
                    viewModel.isAdShown.set(true)
                    viewModel.showCount.set(viewModel.showCount.get() + 1)
                    viewModel.setLastShowTime(System.currentTimeMillis())
                } else if (!viewModel.isAdShowing.get() || viewModel.isEnabled.get() != true || viewModel.isAdShown.get()) {
                    viewModel.isAdShowing.set(false)
                }
            } else if (value == false) {
                // A null value changes nothing.
                viewModel.showCount.set(0)
            }
            Unit
        }
    }
}
