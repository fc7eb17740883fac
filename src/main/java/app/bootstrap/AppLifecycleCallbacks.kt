/*
 * Tracks which activities exist and whether the app is in the foreground, using a count of started
 * activities. Creates, resumes, starts and destroys keep BaseApplication's activity list and
 * current activity up to date. The first start after a background period does several things: it
 * raises a launch counter, stores the foreground time, reports a launch event at most every three
 * hours, resumes active ad loaders in five pools and preloads ads while MainActivity is open. The
 * matching stop undoes this. It runs only when no activity stays started and a pause came first,
 * and it pauses those loaders, stores the background time and reports the page count.
 */
package app.bootstrap

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import app.ads.AdLoader
import ads.mediation.AdSdkState
import ads.mediation.BannerAdPool
import ads.mediation.NativeAdPool
import ads.mediation.OpenAdPool
import ads.mediation.InterstitialAdPool as ProtoSchemaFactory
import ads.mediation.RewardAdPool
import app.ads2.AdLoadMode
import app.ads2.AdManager
import app.background.BackgroundTask
import app.background.EventReporter
import app.background.ForegroundMonitor
import app.background.ForegroundTask
import app.background.TimeInterceptor
import app.base.BaseActivity
import app.browser.ads.MmkvStore
import app.dispatch.AdAnalyticsLogger
import app.dispatch.MultiRoleHandler
import app.feedback.LazyProvider
import app.translate.InitTask
import app.util2.AppUtils
import app.web.VideoWebViewClient
import com.google.gson.JsonObject
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.init.InitActivity
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 应用生命周期回调。
 */
class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {


    /**
     * Goes up on every start and down on every stop. Reaching 0 in onActivityStopped is one of the
     * conditions for treating the app as backgrounded.
     */
    private var startedActivityCount = 0
    /**
     * Lets onActivityStarted tell a return from background (false here) apart from a second
     * activity starting while the app is already visible (true).
     */
    private var appInForeground = false
    /**
     * Set by every pause and cleared by every resume. onActivityStopped only moves to background
     * if a pause came after the last resume.
     */
    var activityPaused = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Objects.toString(activity)

        // -1 means the first-launch time is not loaded in this process yet, so storage is read
        // once. Only if storage also lacks it is this the very first launch: the current time is
        // saved and EventReporter is initialized, which happens once per install.
        if (BaseApplication.lastResumeTime == -1L) {
            BaseApplication.lastResumeTime = MmkvStore.getLong("KEY_FIRST_START_APP", -1L)
            if (BaseApplication.lastResumeTime == -1L) {
                BaseApplication.lastResumeTime = System.currentTimeMillis()
                MmkvStore.put(System.currentTimeMillis(), "KEY_FIRST_START_APP")
                EventReporter.init(activity, LazyProvider(14))
            }
        }
        // The activity is appended to the shared list and becomes current. onActivityDestroyed
        // removes it again.
        BaseApplication.emptyList.add(activity)
        BaseApplication.currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        Objects.toString(activity)

        val activities = BaseApplication.emptyList
        activities.remove(activity)
        // currentActivity moves only when the destroyed activity was the current one. It falls
        // back to the newest remaining activity, or null when the list is empty.
        if (BaseApplication.currentActivity == activity) {
            BaseApplication.currentActivity = activities.lastOrNull()
        }
        EventReporter.runAfterInit(null)
    }

    override fun onActivityPaused(activity: Activity) {
        Objects.toString(activity)

        activityPaused = true
    }

    override fun onActivityResumed(activity: Activity) {
        Objects.toString(activity)

        BaseApplication.currentActivity = activity
        // Any BaseActivity coming back to the front clears the insert-ad-showing flag.
        if (AdManager.insertAdShowing && activity is BaseActivity<*, *>) {
            AdManager.insertAdShowing = false
        }
        activityPaused = false
        // BaseApplication.appState is a one-shot callback. The first BaseActivity to resume runs
        // it with itself, and it is then cleared so it never runs twice. Resumes of other activity
        // types leave it pending.
        if (activity is BaseActivity<*, *>) {
            val appState = BaseApplication.appState
            if (appState != null) {
                appState.invoke(activity)
            }
            BaseApplication.appState = null
        }
    }


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        /* no-op */
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityStarted(activity: Activity) {
        Objects.toString(activity)

        // The counter rises on every start, but the block below runs only when appInForeground was
        // false: the first start in the process or the first after going to background.
        startedActivityCount++
        val appWasInForeground = appInForeground
        appInForeground = true
        BaseApplication.initialized = true
        if (!appWasInForeground) {
            // KEY_START_APP_COUNT stops at 2: stored 0 becomes 1, 1 becomes 2, and 2 stays 2. It
            // can only tell 0, 1, or 2-or-more starts apart.
            val count = MmkvStore.getInt("KEY_START_APP_COUNT", 0)
            if (count < 2) {
                MmkvStore.put(count + 1, "KEY_START_APP_COUNT")
            }
            MmkvStore.put(System.currentTimeMillis(), "SET_FOREGROUND_TIME")
            val launchTime = MmkvStore.getLong("KEY_LAST_REPORT_INTERACT_LAUNCH", 0L)
            // 距上次上报超过 3 小时才再次上报启动事件
            if (System.currentTimeMillis() - launchTime > 10800000L) {
                // The time is saved before the event is built. If building or sending throws, the
                // next launch event still waits the full interval.
                MmkvStore.put(System.currentTimeMillis(), "KEY_LAST_REPORT_INTERACT_LAUNCH")
                val params = JsonObject()
                try {
                    params.addProperty("xvzu", "interact_launch")
                    params.addProperty("timestamp", TimeInterceptor.now())
                    // Failures here are only printed, so a reporting error never blocks the rest
                    // of the foreground handling.
                    EventReporter.reportEvent(params, InitTask(10))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // preloadEnabled is false while visible and set back to true in onActivityStopped on
            // the background transition.
            AdSdkState.preloadEnabled = false
            val lastLoad = AdSdkState.lastLoadTime
            val loadDuration = System.currentTimeMillis() - lastLoad
            // The placement's fields are gathered into an event only when the last ad load was
            // under 5000 ms ago. For example, a load at t and a return at t+3000 qualifies, but
            // t+6000 does not. Resetting lastLoadTime to 0 afterwards makes the next return's
            // difference huge, so it cannot match again.
            if (loadDuration < 5000L) {
                val placement = AdSdkState.placementStore
                if (placement != null) {
                    val ts = System.currentTimeMillis()
                    val appKey = AdSdkState.appKey
                    val errorCode = placement.platform
                    val requestId = placement.requestKey
                    val retryCount = placement.rank
                    val adUnitId = placement.adUnitId
                    val params = JsonObject()
                    params.addProperty("xvzu", "ad_error_click")
                    params.addProperty("timestamp", ts)
                    params.addProperty("hoek", appKey)
                    params.addProperty("f6qu", placement.sourceTime)
                    params.addProperty("snbr", placement.adType)
                    params.addProperty("gmn8", errorCode)
                    params.addProperty("sphi", errorCode)
                    params.addProperty("b1oj", requestId)
                    params.addProperty("xewz", retryCount)
                    params.addProperty("efbl", AdAnalyticsLogger.formatUnitId(adUnitId))
                    params.addProperty("e427", loadDuration)
                    val sdkParams = AdSdkState.adHolder
                    if (sdkParams != null) {
                        MultiRoleHandler.addDefaultEventFields(params)
                    }
                }
            }
            AdSdkState.lastLoadTime = 0L

            // All five pools are walked the same way. Only non-null, active loaders are resumed,
            // which mirrors the pauses in onActivityStopped. The cast requires cache.loaders to be
            // a HashMap.
            for ((_, entryValue) in OpenAdPool.cache.loaders as HashMap<*, *>) {
                val loader = entryValue as AdLoader?
                if (loader != null && loader.active) {
                    loader.resume(true)
                }
            }

            for ((_, entryValue) in ProtoSchemaFactory.cache.loaders as HashMap<*, *>) {
                val loader = entryValue as AdLoader?
                if (loader != null && loader.active) {
                    loader.resume(true)
                }
            }

            for ((_, entryValue) in NativeAdPool.cache.loaders as HashMap<*, *>) {
                val loader = entryValue as AdLoader?
                if (loader != null && loader.active) {
                    loader.resume(true)
                }
            }

            for ((_, entryValue) in BannerAdPool.cache.loaders as HashMap<*, *>) {
                val loader = entryValue as AdLoader?
                if (loader != null && loader.active) {
                    loader.resume(true)
                }
            }

            for ((_, entryValue) in RewardAdPool.cache.loaders as HashMap<*, *>) {
                val loader = entryValue as AdLoader?
                if (loader != null && loader.active) {
                    loader.resume(true)
                }
            }

            // ForegroundTask runs on the IO dispatcher in a new MainScope that is not tied to any
            // activity. ForegroundMonitor is notified right away on the calling thread.
            MainScope().launch(Dispatchers.IO, block = ForegroundTask(2, null) as suspend CoroutineScope.() -> Unit)
            ForegroundMonitor.onAppForeground(activity)

            val openAdSceneId = AdManager.OPEN_AD_SCENE_ID
            // The open-ad state and insert-ad load count restart from 0 on every return to
            // foreground.
            AdManager.openAdState = 0
            AdManager.insertLoadCount = 0
            Objects.toString(activity)
            val isInitActivity = activity is InitActivity
            val appState = BaseApplication.appState

            // Nothing is preloaded unless MainActivity is open. If the started activity is
            // InitActivity, only the primary ad is preloaded.
            if (AppUtils.isActivityOpen(MainActivity::class.java)) {
                AdManager.preloadPrimaryAd()
                if (!isInitActivity) {
                    AdManager.preloadInsertAd(AdLoadMode.DEFAULT)
                    AdManager.preloadNativeAd()
                    AdManager.preloadBanner()
                }
            }
        }
        // This runs on every start, including starts that are not a return from background.
        BaseApplication.currentActivity = activity
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityStopped(activity: Activity) {
        Objects.toString(activity)
        startedActivityCount--
        if (startedActivityCount == 0 && appInForeground && activityPaused) {
            BaseApplication.inForeground = false
            appInForeground = false
            BaseApplication.initialized = false
            SystemClock.elapsedRealtime()
            MmkvStore.put(System.currentTimeMillis(), "SET_BACKGROUND_TIME")
            // This mirrors the foreground path: preloading is allowed again and active loaders in
            // all five pools are paused.
            AdSdkState.preloadEnabled = true
            for ((_, entryValue) in OpenAdPool.cache.loaders as HashMap<*, *>) {
                val loader = entryValue as AdLoader?
                if (loader != null && loader.active) loader.pause()
            }
            for ((_, entryValue) in ProtoSchemaFactory.cache.loaders as HashMap<*, *>) {
                val loader = entryValue as AdLoader?
                if (loader != null && loader.active) loader.pause()
            }
            for ((_, entryValue) in NativeAdPool.cache.loaders as HashMap<*, *>) {
                val loader = entryValue as AdLoader?
                if (loader != null && loader.active) loader.pause()
            }
            for ((_, entryValue) in BannerAdPool.cache.loaders as HashMap<*, *>) {
                val loader = entryValue as AdLoader?
                if (loader != null && loader.active) loader.pause()
            }
            for ((_, entryValue) in RewardAdPool.cache.loaders as HashMap<*, *>) {
                val loader = entryValue as AdLoader?
                if (loader != null && loader.active) loader.pause()
            }
            // BackgroundTask runs on IO. shortDelayJob runs 500 ms later on MainScope's main
            // dispatcher.
            MainScope().launch(Dispatchers.IO, block = BackgroundTask(2, null) as suspend CoroutineScope.() -> Unit)
            MainScope().launch {
                shortDelayJob()
            }
            // The count is reported once per background transition and then reset to 0, so each
            // report covers only pages loaded since the previous one. A count of 0 is not
            // reported.
            if (VideoWebViewClient.pageLoadCount > 0) {
                EventReporter.trackEventWithArg("HB_Tabs_page_count", VideoWebViewClient.pageLoadCount.toString())
                VideoWebViewClient.pageLoadCount = 0
            }
        }
    }
}
