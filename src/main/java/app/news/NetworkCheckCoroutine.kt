/*
 * After a one-second wait, stores network availability on the activity, then loads the news data
 * or shows the no-network state.
 */
package app.news

import app.browser.ads.AppHelper
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import kotlinx.coroutines.delay

internal suspend fun checkNetwork(activity: NewsDetailActivity) {
    delay(1000L)
    activity.isNetworkAvailable = AppHelper.isNetworkAvailable(activity)
    if (activity.isNetworkAvailable) {
        activity.loadNewsData()
    } else {
        activity.setLoadState(LoadState.NO_NETWORK)
    }
}
