/*
 * Polls AdManager and calls animateProgressToEnd once ads are ready. It checks whether both ads
 * are loaded at one and at two seconds. After that it ticks every 300 ms, adding 300 to the
 * activity's loadStep, until loadStep reaches 11000. Ticks while the activity is paused still
 * count but skip the check.
 */
package app.launch

import app.ads2.AdManager
import com.tools.web.hi.browser.ui.init.InitActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * InitActivity 轮询协程
 * 定期检查广告是否加载完成
 */
class InitActivityPollCoroutine(
    private val activity: InitActivity,
    private val paused: Boolean,
    private val adLoadedCallback: Job
) {

    suspend fun execute() {
        delay(1000)
        val bothAdsLoaded = AdManager.isBothAdsLoaded()
        if (bothAdsLoaded) {
            activity.animateProgressToEnd()
            return
        }
        
        delay(1000)
        val anyAdLoaded: Boolean
        anyAdLoaded = AdManager.isBothAdsLoaded()
        if (anyAdLoaded) {
            activity.animateProgressToEnd()
            return
        }
        
        // Counting from 0, this loop runs 37 ticks and ends at 11100; a higher starting loadStep
        // ends it sooner.
        while (activity.loadStep < 11000L) {
            if (activity.isDestroyedOrFinishing()) {
                return
            }
            
            delay(300)
            activity.loadStep += 300
            
            if (!activity.isPaused) {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return
                }
                val finalCheck = AdManager.isBothAdsLoaded()
                val primaryAdLoaded = AdManager.getPrimaryAdManager().isLoaded()
                // 主广告未加载时才检查开屏广告，paused 时忽略开屏广告
                val adReady = primaryAdLoaded || (AdManager.getOpenAdManager().isLoaded() && !paused)
                
                val shouldExit = finalCheck || adReady
                if (shouldExit) {
                    // Only this exit cancels the passed Job; the two early exits leave it running.
                    adLoadedCallback.cancel(null)
                    activity.animateProgressToEnd()
                    return
                }
            }
        }
    }
}
