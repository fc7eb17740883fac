/*
 * Prepares the news detail screen in a coroutine. It takes the URL from the stored row for the
 * view model's news id, or keeps the activity's current URL. It then waits until at least two
 * seconds have passed since the activity started and gives an interstitial ad a short time to
 * load. Finally it runs the detail setup on the main thread.
 */
package app.news

import android.os.SystemClock
import app.ads2.AdManager
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun runStartup(activity: NewsDetailActivity) {
    val news = activity.viewModel.newsId?.let { RensaTro.getInstance().newsDao().query(it) }
    if (news == null) {
        if (activity.currentUrl.isNullOrEmpty()) {
            // With neither a stored row nor a URL there is nothing to show, so the screen closes.
            withContext(Dispatchers.Main) { FinishActivityCoroutine(activity, null).i(Unit) }
            return
        }
    } else {
        activity.currentUrl = news.url
    }
    val hotDelayedLaunch = TimeUnit.SECONDS.toMillis(2)
    val passed = SystemClock.elapsedRealtime() - activity.startTime
    // Example: 500 ms since start gives a 1500 ms wait, and 2500 ms gives none.
    val d = if (passed < hotDelayedLaunch) hotDelayedLaunch - passed else 0L
    if (d > 0) {
        delay(d)
    }
    AdManager.OPEN_AD_SCENE_ID
    if (!AdManager.hasReadyInsertAd()) {
        // Poll up to six times for an interstitial ad to become ready
        for (i in 0 until 6) {
            // The loop adds at most 6 × 500 ms = 3 s of waiting.
            delay(500)
            AdManager.OPEN_AD_SCENE_ID
            if (AdManager.hasReadyInsertAd()) break
        }
    }
    withContext(Dispatchers.Main) { runDetailSetup(activity) }
}
