/*
 * Shows the detail interstitial, using the preview or the detail placement, and then shows the
 * page in the web view. At the end the load state is set to LOADED.
 */
package app.news

import app.ads2.AdManager
import app.media3.DispatchHandler
import com.tools.web.hi.browser.ui.news.NewsDetailActivity

fun runDetailSetup(activity: NewsDetailActivity) {
    AdManager.showInterstitialAd(activity,
        if (activity.preview) "HB_Ad_News_preview_insert" else "HB_Ad_News_Detail_Insert",
        DispatchHandler(activity, 14), false, activity.fromPush, false)
    if (!activity.currentUrl.isNullOrEmpty()) {
        // A web view that already holds a URL is resumed, not reloaded.
        if (!activity.getBinding().webView.url.isNullOrEmpty()) {
            activity.getBinding().webView.onResume()
        } else {
            val url = activity.currentUrl
            if (url != null) activity.getBinding().webView.loadUrl(url)
        }
    } else {
        // Control still falls through to the LOADED state after finish.
        activity.finish()
    }
    activity.setLoadState(newsui.NewsLoadState.LOADED)
}
