/*
 * Hosts the browser's home screen: a bottom bar that swaps a fixed set of tab pages, a restored
 * list of browser tabs, incoming-intent routing, a periodic banner ad and double-back exit.
 * setupViews rebuilds TabManager state from the store and wires the bar to switchTab, which
 * restyles the bar and replaces the container fragment from tabFragments. Intents from launch and
 * onNewIntent go through handleIntent, which may send an outside link through InitWebViewActivity
 * and then wait for onResume to replay it, or park the intent in pendingIntent until later resumes
 * call routeIntent. updateBanner, scheduleBannerRefresh and refreshBanner share bannerJob,
 * bannerAd and the timing fields to reload the banner every 20 seconds on the pages listed in
 * fragmentNames.
 */
package com.tools.web.hi.browser.ui.home

import app.background.EventReporter
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads2.AdLoadMode
import app.ads2.AdManager
import ads.mediation.AbstractAdSession
import app.focus.BannerAdListener2
import app.base.BaseActivity
import app.base.BaseViewBindingFragment as BaseFragment
import callback.FetchCallback
import com.google.gson.reflect.TypeToken
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import com.tools.web.hi.browser.ui.download.DownloadActivity
import home.feed.FilePageFragment
import home.feed.HomeTabFragment as HomeFragment
import home.feed.MovieListFragment
import com.tools.web.hi.browser.ui.init.InitActivity
import com.tools.web.hi.browser.ui.init.InitWebViewActivity
import com.tools.web.hi.browser.ui.news.TodayHistoryDetailActivity
import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity
import com.tools.web.hi.browser.ui.search.SearchActivity
import com.tools.web.hi.browser.ui.translate.TransActivity
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import app.browser.ads.AppHelper
import app.browser.ads.AppScope
import app.browser.ads.InstallTimeHolder
import app.browser.ads.MimeTypeMap2 as MimeTypes
import app.browser.ads.MmkvStore
import app.browser.ads.SearchEngines
import app.browser.ads.UrlUtils
import common.UserManager
import core.ActivityUtils
import app.ui.binding.ChatInputBinding
import device.DeviceInfo
import app.util.setOnClick
import app.home.background.MainTab
import app.home.background.adLoadCoroutine
import app.home.background.delayedActionCoroutine
import app.download.model.EmptyPrefsMarker
import bus.EventBus
import kotlin.jvm.internal.Ref
import app.home.background.StubSuspendAction as MainViewModel
import json.JsonHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer as ObserverWrapper
import app.data.remote.UpdateInfo
import app.subtitle.SubtitleHelper
import stats.TickCounter
import app.AppUtils
import app.tabs.TabManager
import tab.BreakpadCrashHandler as TabItem
import toast.ToastTask
import app.update.AdStateReporter
import app.web.DownloadGuideHelper
import app.web.WebViewController

/**
 * Uses ChatInputBinding for its views; all view access goes through the base class's nullable
 * mBinding, asserted non-null at each use.
 */
class MainActivity : BaseActivity<ChatInputBinding, MainViewModel>() {

    /**
     * Kept in the companion, so the flag lives in a static field rather than on one instance;
     * handleIntent sets it after a welcome redirect and clears it when it parks the next non-file
     * intent in pendingIntent.
     */
    companion object {
        // 为 true 时，下一个 Intent 延后到 onResume 中处理
        @JvmField
        var isDeferringIntent: Boolean = false
    }

    // 正在经由 InitWebViewActivity 打开外部链接
    private var isWelcomeRedirect = false
    /**
     * Read from the KEY_WEB extra on creation and on each new intent; onResume clears it and,
     * while it is set, abandons any pending welcome-redirect replay.
     */
    private var openedFromWeb = false
    // 欢迎页跳转时跳过下一个 Intent 处理
    private var skipNextIntent = false

    /**
     * The link intent that triggered the InitWebViewActivity redirect; onResume replays it through
     * handleIntent with fromDelay = true so the redirect branch is not taken again.
     */
    private var savedIntent: Intent? = null
    /**
     * An intent that arrived while isDeferringIntent was set; onResume routes it once
     * intentDelayCount passes 1 and then clears this field.
     */
    private var pendingIntent: Intent? = null

    /**
     * Set only when switchTab actually commits a replacement; updateBanner, refreshBanner and
     * onBackPressed read it, and it stays null until the first replacement.
     */
    private var currentFragment: BaseFragment<*, *>? = null

    // 上次按返回键的时间，用于双击退出
    private var lastBackPressTime = 0L
    /**
     * While true, INTENT_MODE 100 in routeIntent skips its native ad dialog.
     */
    @JvmField
    var backAdShown = false

    /** [backAdShown] under the name the ad-dismiss callback uses. */
    var pendingAction: Boolean
        get() = backAdShown
        set(value) { backAdShown = value }

    /**
     * The banner session on screen; refreshBanner releases the previous one when a different
     * session comes back, and onDestroy releases the last one.
     */
    var bannerAd: AbstractAdSession? = null
    /**
     * The refresh loop started by scheduleBannerRefresh; because that method returns early while a
     * job is active, at most one loop runs at a time.
     */
    private var bannerJob: Job? = null

    /**
     * Elapsed-realtime clock value of the last real load attempt; updateBanner measures the
     * 20-second refresh window from it.
     */
    private var bannerShownAt = 0L
    /**
     * Wall-clock time of the previous refreshBanner call, used to ignore calls less than 500 ms
     * apart.
     */
    private var lastBannerToggleTime = 0L
    /**
     * Starts true and stays true until a load leaves a banner in place, which makes updateBanner
     * reload at once rather than wait out the timer.
     */
    var bannerNeedsReload = true
    /** The top padding the tab pages take; null leaves them on the status bar height. */
    var retryCount: Int? = null
    /** While set, the tab pages leave the bottom bar as it is instead of showing it. */
    var keepBottomBarHidden = false
    /**
     * Whether the last real load left a banner; updateBanner only reshows the container when this
     * is true.
     */
    var bannerVisible = false
    /**
     * -1 until a welcome redirect resets it to 0; onResume increments it while pendingIntent is
     * set and routes the intent once it exceeds 1.
     */
    private var intentDelayCount = -1
    /**
     * One instance per tab, created with the activity and reused on every switch; a MainTab with
     * no entry here still restyles the bar but keeps the current page.
     */
    private val tabFragments = linkedMapOf<MainTab, BaseFragment<*, *>>(
        MainTab.HOME to HomeFragment(),
        MainTab.MOVIE to MovieListFragment(),
        MainTab.FILE to FilePageFragment()
    )

    /**
     * Created on first access, which may be getViewState, routeIntent or onStop.
     */
    private val guideHelper by lazy { DownloadGuideHelper(this) }
    /**
     * -1 means no redirect is waiting; the redirect sets 0 and onResume counts resumes from there.
     */
    private var resumeSkipCount = -1
    /**
     * Recomputed on every handleIntent call from a boolean extra and consumed by the next
     * onResume, which hands it to FetchCallback and then clears it.
     */
    private var launchedFromStart = true
    /**
     * Simple class names of the pages that carry the banner; updateBanner shows it only on these
     * and cancelBannerJobFor only stops the loop for these callers.
     */
    private val fragmentNames =
        listOf(
            FilePageFragment::class.java.simpleName,
        )

    /**
     * Cancels any ad load job still running, reports a retention event, installs a fresh
     * WebViewController, handles the launch intent and shows the bottom bar.
     */
    override fun initUi() {
        AdManager.loadJob?.cancel()
        val installTime = InstallTimeHolder.installTime
        // Days since install, counted from 1. Example: installed 30 hours ago gives 30 h / 24 h =
        // 1, plus 1, so day 2.
        val dayIndex = ((System.currentTimeMillis() - installTime) / 86400000).toInt() + 1
        if (dayIndex == 2 || dayIndex == 3 || dayIndex == 7) {
            val key = "day${dayIndex}_user_retention"
            // The stored flag is keyed by the event name, so each of days 2, 3 and 7 is reported
            // at most once per install.
            if (!MmkvStore.getBoolean(key, false)) {
                val deviceId = DeviceInfo.getDeviceId()
                val params = HashMap<String, Any?>()
                params["userid"] = UserManager.getUserId()
                params["deviceid"] = deviceId
                params["guid"] = deviceId
                params["version"] = 10105007
                EventReporter.trackEventWithParams(ActivityUtils.getApp(), key, params)
                MmkvStore.put(true, key)
            }
        }
        // Installed before handleIntent because its URL branch reads
        // TabManager.currentController's web view.
        TabManager.currentController = WebViewController()
        // Runs on the application-wide scope, so it is not cancelled when this activity is
        // destroyed.
        AppScope.scope.launch {
            TabManager.prepare()
        }
        // fromDelay = false lets an outside VIEW link take the welcome-redirect branch.
        handleIntent(intent, false)
        lifecycleScope.launch {
            showBottomBar()
        }
        lifecycleScope.launch {
            delayedActionCoroutine(this@MainActivity)
        }
    }

    /**
     * Scoped to this activity, so the same instance is returned across configuration changes.
     */
    override fun createViewModel(): MainViewModel {
        return ViewModelProvider(this)[MainViewModel::class.java]
    }

    fun isFullScreenPage(): Boolean {
        return false
    }

    override fun createBinding(): ChatInputBinding {
        return ChatInputBinding.inflate(layoutInflater)
    }

    /**
     * Tracks the first home view, resets per-page state, rebuilds the browser tab list from the
     * store, wires the bottom bar, opens the home page and starts ad and update observers.
     */
    override fun setupViews(bundle: Bundle?) {
        EventReporter.trackEvent("HB_Home_page_view_first", null)
        isWelcomeRedirect = false
        // A missing intent or a missing extra both count as false.
        openedFromWeb = intent?.getBooleanExtra("KEY_WEB", false) ?: false
        TickCounter.tick = 0
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Clears any tab state left over from a previous instance; any exception here is swallowed
        // and the restore below still runs.
        try {
            // 页面重建后清理上次留下的标签页
            TabManager.selectedIndex = 0
            TabManager.tabs.clear()
            // Copied first so the background clearTabs works on its own list while the shared
            // privateTabs list is emptied right away.
            val closedTabs = ArrayList(TabManager.privateTabs)
            AppScope.scope.launch {
                TabManager.clearTabs(closedTabs)
            }
            TabManager.privateTabs.clear()
            TabManager.privateMode.value = false
        } catch (e: Throwable) {
        }
        // A stored non-negative index is used once and then reset to 0. Example: stored 2 selects
        // tab 2, and the next launch reads 0. KEY_CURRENT_INDEX is read only when the stored value
        // is negative.
        val savedSwitchIndex = MmkvStore.getInt("KEY_CURRENT_INDEX_SWITCH", 0)
        if (savedSwitchIndex >= 0) {
            TabManager.selectedIndex = savedSwitchIndex
            MmkvStore.put(0, "KEY_CURRENT_INDEX_SWITCH")
        } else {
            TabManager.selectedIndex = MmkvStore.getInt("KEY_CURRENT_INDEX", 0)
        }
        // The saved tab list; when nothing is stored the cast yields null and the list stays
        // empty.
        val jsonStr = MmkvStore.getObjectByType(
            "KEY_CURRENT_INDEX_TABLE",
            object : TypeToken<ArrayList<TabItem>>() {}
        ) as ArrayList<TabItem>?
        TabManager.tabs.clear()
        if (jsonStr != null) {
            jsonStr.forEach {
                TabManager.tabs.add(it)
            }
        }
        TabManager.savedCount = MmkvStore.getInt("KEY_CURRENT_INDEX_COUNT", 0)
        // Guarantees at least one tab before the selection is clamped below.
        if (TabManager.tabs.size == 0) {
            TabManager.openTab(6, null)
        }
        // Keeps the selection inside the list. Example: index 5 with 3 tabs becomes 2.
        if (TabManager.selectedIndex >= TabManager.tabs.size && TabManager.selectedIndex > 0) {
            TabManager.selectedIndex = TabManager.tabs.size - 1
        }
        AppScope.scope.launch {
            TabManager.restoreTabs()
        }
        (if (!(TabManager.privateMode.value as Boolean)) {
            TabManager.tabs.size
        } else {
            TabManager.privateTabs.size
        }).let {
            // Publishes the size of whichever list matches privateMode, which the try block above
            // normally set to false.
            TabManager.tabCount.value = it
        }
        // Home, movie and file switch pages in place; Me and AI open their own activities.
        mBinding!!.bottomBar.llHome.setOnClick {
            switchTab(MainTab.HOME)
        }
        mBinding!!.bottomBar.llMovie.setOnClick {
            switchTab(MainTab.MOVIE)
        }
        mBinding!!.bottomBar.llMe.setOnClick {
            // MeActivity's result codes 100, 103 and 115 switch tabs in onActivityResult.
            startActivityForResult(Intent(this@MainActivity, MeActivity::class.java), 2385)
        }
        // The short entry is hidden, but its click still switches to ordinal 2, which switchTab
        // styles with the dark bar.
        mBinding!!.bottomBar.llShort.visibility = View.GONE
        mBinding!!.bottomBar.llShort.setOnClick {
            switchTab(MainTab.values()[2])
        }
        mBinding!!.bottomBar.llFile.setOnClick {
            switchTab(MainTab.FILE)
        }
        mBinding!!.bottomBar.llAi.setOnClick {
            startActivity(Intent(this@MainActivity, AiCenterActivity::class.java))
        }

        // ── Tab 切换 ──
        switchTab(MainTab.HOME)
        // Ad setup runs on the application-wide scope rather than this activity's lifecycle.
        AppScope.scope.launch {
            AdManager.initAds(this@MainActivity)
        }
        // Null update info is ignored; any other value shows the update dialog.
        AdStateReporter.updateLiveData.observe(this, ObserverWrapper<UpdateInfo?> {
            if (it == null) return@ObserverWrapper
            AdStateReporter.showUpdateDialog(this, it)
        })
        // The home tab posts the marker when the user comes back from a feature screen.
        EventBus.get<EmptyPrefsMarker>(EmptyPrefsMarker::class.java.name).observe(this) {
            // Each marker post starts adLoadCoroutine with a fresh BooleanRef, so no state carries
            // over between posts.
            lifecycleScope.launch { adLoadCoroutine(this@MainActivity, Ref.BooleanRef(), true) }
        }
    }

    /**
     * Stops the refresh loop and releases the banner session before the base class tears down.
     */
    override fun onDestroy() {
        bannerJob?.cancel()
        bannerAd?.release()
        super.onDestroy()
    }

    /**
     * Stops the refresh loop only when the caller's simple class name is in fragmentNames;
     * fromFunc does not affect the result.
     */
    fun cancelBannerJobFor(fromFragment: String, fromFunc: String) {
        if (fragmentNames.contains(fromFragment)) {
            bannerJob?.cancel()
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed.
     */
    fun showBottomBar() {
        if (isFinishingOrDestroyed()) return
        mBinding!!.bottomBar.root.visibility = View.VISIBLE
    }

    /**
     * On a banner page, reshows the container if a banner was loaded and keeps the 20-second loop
     * going: with no loop running, it schedules the next refresh after whatever remains of the
     * window. Example: a load 15 s ago leaves 5000 ms. With a loop running, it reloads at once and
     * restarts the loop when the window has run out, a reload is needed or no banner is showing.
     * On other pages it hides the banner. Any exception is swallowed.
     */
    fun updateBanner(fromFunc: String) {
        try {
            if (fragmentNames.contains(currentFragment?.javaClass?.simpleName)) {
                if (bannerVisible) {
                    mBinding!!.flBanner.visibility = View.VISIBLE
                    mBinding!!.vBannerLine.visibility = View.VISIBLE
                }
                // Milliseconds left of the 20-second window since bannerShownAt; a negative value
                // makes delay return at once, so the refresh runs right away.
                val remaining = (20_000L - (SystemClock.elapsedRealtime() - bannerShownAt)).let { it }.let { r -> r }.let { r -> r }.let { r -> r }
                if (bannerJob?.isActive == true) {
                    if (remaining <= 0 || bannerNeedsReload || !bannerVisible) {
                        bannerJob?.cancel()
                        refreshBanner(false)
                        // The restarted loop waits a full 20 seconds because refreshBanner just
                        // ran.
                        scheduleBannerRefresh(20_000)
                    }
                } else {
                    scheduleBannerRefresh(remaining)
                }
            } else {
                // 非目标页面：隐藏 Banner
                mBinding!!.flBanner.visibility = View.GONE
                // Only hides the views; the loop keeps running unless cancelBannerJobFor stops it.
                mBinding!!.vBannerLine.visibility = View.GONE
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Clears the selection on every entry, selects the one matching the tab's ordinal, recolors
     * the whole bar, then replaces the page unless the container already holds the target's class.
     */
    fun switchTab(tab: MainTab) {
        if (isFinishingOrDestroyed()) return
        mBinding!!.bottomBar.ivHome.isSelected = false
        mBinding!!.bottomBar.tvHome.isSelected = false
        mBinding!!.bottomBar.ivShort.isSelected = false
        mBinding!!.bottomBar.tvShort.isSelected = false
        mBinding!!.bottomBar.ivMovie.isSelected = false
        mBinding!!.bottomBar.tvMovie.isSelected = false
        mBinding!!.bottomBar.ivFile.isSelected = false
        mBinding!!.bottomBar.tvFile.isSelected = false
        var isDark = false

        // Ordinals 0 to 3 select home, movie, short and file; only ordinal 2 switches the bar to
        // the dark style.
        when (tab.ordinal) {
            0 -> {
                mBinding!!.bottomBar.ivHome.isSelected = true
                mBinding!!.bottomBar.tvHome.isSelected = true
            }
            1 -> {
                mBinding!!.bottomBar.ivMovie.isSelected = true
                mBinding!!.bottomBar.tvMovie.isSelected = true
            }
            2 -> {
                mBinding!!.bottomBar.ivShort.isSelected = true
                mBinding!!.bottomBar.tvShort.isSelected = true
                isDark = true
            }
            3 -> {
                mBinding!!.bottomBar.tvFile.isSelected = true
                mBinding!!.bottomBar.ivFile.isSelected = true
            }
        }

        val tintNormal: ColorStateList?
        val colorNormal: ColorStateList
        // Dark style: a primary tint on icons and text, and the status bar, bar background and
        // navigation bar all set to the same dark color.
        if (isDark) {
            tintNormal = getColorStateList(R.color.icon_png_colors_primary)
            colorNormal = getColorStateList(R.color.icon_png_colors_primary)
            AppUtils.applyStatusBarStyle(this, getColor(R.color.color_1b1b))
            mBinding!!.bottomBar.root.setBackgroundResource(R.color.color_1b1b)
            // 设置导航栏颜色跟随页面状态栏颜色
            window.navigationBarColor = getColor(R.color.color_1b1b)
        } else {
            // Light style: a null tint leaves the icons in their own colors, and the bar
            // background is cleared.
            colorNormal = getColorStateList(R.color.color_333_final_textcolor_or_do)
            AppUtils.applyStatusBarStyle(this, getColor(R.color.white_top))
            mBinding!!.bottomBar.root.background = null
            window.navigationBarColor = getColor(R.color.color_f5f5)
            tintNormal = null
        }

        // The same tint and text color go to all six entries, including AI and Me, which never
        // hold a selection.
        mBinding!!.bottomBar.ivHome.supportImageTintList = tintNormal
        mBinding!!.bottomBar.tvHome.setTextColor(colorNormal)

        mBinding!!.bottomBar.ivFile.supportImageTintList = tintNormal
        mBinding!!.bottomBar.tvFile.setTextColor(colorNormal)

        mBinding!!.bottomBar.ivShort.supportImageTintList = tintNormal
        mBinding!!.bottomBar.tvShort.setTextColor(colorNormal)

        mBinding!!.bottomBar.ivMovie.supportImageTintList = tintNormal
        mBinding!!.bottomBar.tvMovie.setTextColor(colorNormal)

        mBinding!!.bottomBar.ivAi.supportImageTintList = tintNormal
        mBinding!!.bottomBar.tvAi.setTextColor(colorNormal)

        mBinding!!.bottomBar.ivMe.supportImageTintList = tintNormal
        mBinding!!.bottomBar.tvMe.setTextColor(colorNormal)

        val fm = supportFragmentManager
        // Compared by class, so tapping the current tab again does nothing and leaves
        // currentFragment unchanged.
        val currentClass = fm.findFragmentById(mBinding!!.fragmentContainer.id)?.javaClass
        val targetClass = tabFragments[tab]?.javaClass
        if (currentClass == targetClass) return

        // A tab with no entry in tabFragments stops here, after the bar has already been restyled.
        val newFragment = tabFragments[tab] ?: return
        currentFragment = newFragment
        val transaction = fm.beginTransaction()
        transaction.replace(mBinding!!.fragmentContainer.id, newFragment)
        // commit is asynchronous, so the container shows the new page only after the fragment
        // manager runs the transaction.
        transaction.commit()
    }

    /**
     * Returns the lazily built guide helper, creating it on first call; INTENT_MODE 108 does
     * nothing but this.
     */
    fun getViewState(): DownloadGuideHelper = guideHelper

    /**
     * Passes the new intent straight to handleIntent; the activity's own intent property is not
     * replaced here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Clearing isWelcomeRedirect lets a new intent be handled even while a redirect replay is
        // still pending.
        openedFromWeb = intent.getBooleanExtra("KEY_WEB", false)
        isWelcomeRedirect = false
        handleIntent(intent, false)
    }

    /**
     * Decides what an intent opens, in order: an outside link may be sent through
     * InitWebViewActivity and replayed later; a KEY_INTENT_URL or direct link opens a web page; a
     * supported file type opens the PDF reader; anything else goes to routeIntent now or is parked
     * in pendingIntent.
     */
    fun handleIntent(intent: Intent?, fromDelay: Boolean) {
        // Set before the early returns below, so even a skipped intent decides what the next
        // onResume passes on.
        launchedFromStart = intent != null && intent.getBooleanExtra("kusdasdikuvvhkqwfdfausdvds", false)
        if (isWelcomeRedirect) return
        // Consumed by the first call after a redirect, whatever intent that call carries.
        if (skipNextIntent) { skipNextIntent = false; return }

        var url = intent?.getStringExtra("KEY_INTENT_URL")
        var redirected = false

        // An outside VIEW intent that is not one of the file types in MimeTypes and that this app
        // can resolve itself; replays (fromDelay) never enter here.
        if (!fromDelay && intent != null && intent.action == Intent.ACTION_VIEW
                && intent.type !in MimeTypes.mimeTypes.values
                && packageManager.queryIntentActivities(intent, 0).any { info ->
                    info.activityInfo.packageName == packageName
                }) {
            // Goes through the init page only when the app is initialized and neither foreground
            // nor background switch happened in the last 500 ms. Example: a foreground switch 200
            // ms ago makes openInit false, so the link is just opened below.
            var openInit = false
            if (BaseApplication.initialized) {
                val backgroundTime = MmkvStore.getLong("SET_BACKGROUND_TIME", 0L)
                val foregroundTime = MmkvStore.getLong("SET_FOREGROUND_TIME", 0L)
                val foregroundRecent = System.currentTimeMillis() - foregroundTime < 500
                val backgroundRecent = System.currentTimeMillis() - backgroundTime < 500
                // 刚切换前后台时不经过启动页
                openInit = !foregroundRecent && !backgroundRecent
            }
            val rawPath = intent.data?.toString()
            if (!rawPath.isNullOrEmpty()) {
                if (openInit) {
                    // Clears InitActivity and every tracked activity that is not a BaseActivity
                    // before the init web page opens.
                    ActivityUtils.finishActivity(InitActivity::class.java)
                    try {
                        // filter builds a separate list, so removing entries from
                        // BaseApplication.activities does not disturb the loop.
                        val others = BaseApplication.activities.filter { it !is BaseActivity<*, *> }
                        for (activity in others) {
                            activity.finish()
                            BaseApplication.activities.remove(activity)
                        }
                    } catch (e: Throwable) {
                        e.message
                    }
                    // When normalization gives nothing, no redirect happens and url keeps the
                    // KEY_INTENT_URL value.
                    val path = UrlUtils.normalizeUrl(rawPath)
                    if (!path.isNullOrEmpty()) {
                        // Kept for the replay onResume performs after the init page has been
                        // shown.
                        savedIntent = intent
                        startActivity(Intent(this, InitWebViewActivity::class.java).apply {
                            putExtra("intent_welcome_url", path)
                            putExtra("intent_welcome_to_main", true)
                        })
                        // These three fields block handleIntent until onResume has counted two
                        // resumes and cleared isWelcomeRedirect.
                        skipNextIntent = true
                        isWelcomeRedirect = true  // 后续所有路径跳过
                        resumeSkipCount = 0
                        redirected = true
                    }
                } else {
                    // Without the init page, the normalized link replaces any KEY_INTENT_URL value
                    // and is opened below.
                    UrlUtils.normalizeUrl(rawPath).let { af -> if (!af.isNullOrEmpty()) url = af }
                }
            }
        }

        // Arms deferral: the next non-file intent is parked in pendingIntent and routed on a later
        // resume.
        if (redirected) {
            intentDelayCount = 0
            isDeferringIntent = true
            return
        }
        if (isWelcomeRedirect) return
        // KEY_HOME intents are handled by nothing else here.
        if (intent?.getBooleanExtra("KEY_HOME", false) == true) return

        // When the current tab shows about:blank only the home page is shown; otherwise the URL
        // opens in the web view activity.
        if (!url.isNullOrEmpty()) {
            val curUrl = TabManager.currentController?.webView?.url
            if (curUrl == "about:blank") {
                switchTab(MainTab.HOME)
            } else {
                SubtitleHelper.openWebViewActivity(this, url, 0, autoClick = true)
            }
            return
        }

        // ── 文件处理（PDF 等）──
        if (intent != null) {
            // Forwards action, data and type unchanged and grants this package read access to the
            // URI first; a failed grant is only logged.
            if (intent.type in MimeTypes.mimeTypes.values && intent.data != null) {
                val i = Intent(this, PdfReaderActivity::class.java)
                i.action = intent.action
                i.setDataAndType(intent.data, intent.type)
                try {
                    ActivityUtils.getApp().grantUriPermission(packageName, intent.data, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                startActivity(i)
            } else {
                when {
                    // A deferred intent is parked once and the flag cleared, so only the first
                    // intent after the redirect waits.
                    isDeferringIntent -> {
                        isDeferringIntent = false
                        pendingIntent = intent
                    }
                    else -> routeIntent(intent)
                }
            }
        }
    }

    /**
     * Opens any shortcut_url first, then acts on INTENT_MODE, logs widget clicks when INTENT_FROM
     * is 4, and for mode 0 handles shared plain text. Example: INTENT_MODE 103 with INTENT_FROM 4
     * shows the file page and reports "files".
     */
    fun routeIntent(intent: Intent) {
        val from = intent.getIntExtra("INTENT_FROM", 0)
        val navigate = intent.getIntExtra("INTENT_MODE", 0)
        val url = intent.getStringExtra("shortcut_url")
        intent.getStringExtra("shortcut_name")
        //widget || shortcut
        if (!url.isNullOrEmpty()) {
            SubtitleHelper.openWebViewActivity(this, url, 0, autoClick = true)
        }
        when (navigate) {
            // The native ad dialog only appears while backAdShown is false; the home page is shown
            // either way.
            100 -> {
                if (!backAdShown) {
                    AppHelper.showDialogThen(
                        this,
                        AdManager.buildNativeAd(this, "HB_Ad_web_Back", isFirstAd = true),
                        false
                    ) {}
                }
                switchTab(MainTab.HOME)
            }
            101 -> {
                startActivityForResult(
                    Intent(this, DownloadActivity::class.java),
                    2435
                )
            }

            103 -> switchTab(MainTab.FILE)
            105 -> switchTab(MainTab.HOME)
            106 -> {
                val searchIntent = Intent(this@MainActivity, SearchActivity::class.java)
                searchIntent.putExtra("KEY_INITIAL_TEXT", null as String?)
                startActivity(searchIntent)
            }

            107 -> {
                startActivityForResult(
                    Intent(this, MeActivity::class.java),
                    2385
                )
            }

            108 -> {
                getViewState()
            }

            // A non-numeric INTENT_DATA throws NumberFormatException, which is caught, so nothing
            // opens.
            109 -> {
                val newsData = intent.getStringExtra("INTENT_DATA")
                if (newsData != null) {
                    try {
                        val newsId = newsData.toLong()
                        startActivity(
                            Intent(this, TodayHistoryDetailActivity::class.java).apply {
                                putExtra("NEWS_ID", newsId)
                            }
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // With data, shows the home page and opens the news item parsed from a JSON pair; with
            // no data, or when parsing or casting fails, sets googleLoginHandler on the home
            // fragment and runs responseHandled in its lifecycle scope.
            110 -> {
                val newsJson = intent.getStringExtra("INTENT_DATA")
                try {
                    if (newsJson != null) {
                        switchTab(MainTab.HOME)
                        val pair = JsonHelper.getInstance().fromJson(
                            newsJson,
                            object : TypeToken<Pair<Long, String>>() {}.type
                        ) as Pair<*, *>?
                        if (pair != null) {
                            // Cast through Number, so the id converts whether it was parsed as a
                            // Long or as another numeric type.
                            openNewsDetail(
                                this@MainActivity,
                                (pair.first as Number).toLong(),
                                pair.second as String
                            )
                        }
                    } else {
                        switchTab(MainTab.HOME)
                        (tabFragments[MainTab.HOME] as HomeFragment).googleLoginHandler = true
                        val homeFragment = tabFragments[MainTab.HOME] as HomeFragment
                        homeFragment.lifecycleScope.launch {
                            homeFragment.responseHandled()
                        }
                    }
                } catch (e: Throwable) {
                    switchTab(MainTab.HOME)
                    (tabFragments[MainTab.HOME] as HomeFragment).googleLoginHandler = true
                    val homeFragment = tabFragments[MainTab.HOME] as HomeFragment
                    homeFragment.lifecycleScope.launch {
                        homeFragment.responseHandled()
                    }
                    e.printStackTrace()
                }
            }

            112 -> {
                val weatherIntent = Intent(this, WeatherActivity::class.java)
                weatherIntent.putExtra("ikladijoiajawsdaaebkuc", true)
                startActivity(weatherIntent)
            }

            113 -> {
                val aiIntent = Intent(this, AiCenterActivity::class.java)
                aiIntent.putExtra("zfngwjaktk", 0)
                startActivity(aiIntent)
            }

            114 -> {
                startActivity(Intent(this, TransActivity::class.java))
            }
            // Turns INTENT_DATA into a search URL and opens it with intercept enabled; with no
            // data, or on failure, only the movie page is shown.
            115 -> {
                val videoId = intent.getStringExtra("INTENT_DATA")
                try {
                    if (videoId != null) {
                        switchTab(MainTab.MOVIE)
                        SubtitleHelper.openWebViewActivity(
                            this,
                            SearchEngines.getSearchUrl(videoId),
                            0,
                            intercept = true,
                            autoClick = true
                        )
                    } else {
                        switchTab(MainTab.MOVIE)
                    }
                } catch (e: Throwable) {
                    switchTab(MainTab.MOVIE)
                    e.printStackTrace()
                }
            }
        }
        // 来自桌面小组件的点击统计
        if (from == 4) {
            // Maps the mode to the label reported for widget clicks; 111 has a label though the
            // when above has no case for it, and other modes report nothing.
            val fun_ = when (navigate) {
                103 -> "files"
                110 -> "news"
                111 -> "short"
                112 -> "weather"
                113 -> "AI"
                114 -> "trans"
                else -> null
            }
            if (fun_ != null) EventReporter.trackEventWithArg("HB_widget_fun_click", fun_)
        }
        // Runs only when INTENT_MODE is 0 or absent.
        if (navigate != 108 && navigate == 0) {
            val onTapLoadMode = getViewState()
            // Shared plain text opens only the first URL found in it; text with no URL opens
            // nothing.
            onTapLoadMode.skipNextCheck = true
            if (intent.action == Intent.ACTION_SEND && intent.type == "text/plain") {
                val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
                if (sharedText != null) {
                    val links = UrlUtils.extractUrls(sharedText)
                    if (links.isNotEmpty()) {
                        val primaryUrl = links.first()
                        SubtitleHelper.openWebViewActivity(
                            onTapLoadMode.activity,
                            primaryUrl
                        )
                    }
                }
            }
        }
    }

    /**
     * Cancelling the update screen (request 7294, result 0) bumps the ignore count for that
     * version unless updateMethod is 2 or the update is forced, and shows the dialog again when
     * updateMethod is 1. Example: key KEY_IGNORE_VERSION_ plus the version goes from 0 to 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 7294 -> {
                if (requestCode == 7294 && resultCode == 0) {
                    AdStateReporter.updateInfo.value?.let { info ->
                        if (info.updateMethod != 2 && (info.forceUpdate == 0)) {
                            val count = MmkvStore.getInt("KEY_IGNORE_VERSION_" + info.appVersion, 0)
                            val key = "KEY_IGNORE_VERSION_" + info.appVersion
                            MmkvStore.put(count + 1, key)
                        }
                        if (info.updateMethod == 1) {
                            AdStateReporter.showUpdateDialog(this, info)
                        }
                    }
                }
            }

            // For any other request, result codes 100, 103 and 115 show the same pages as the
            // matching INTENT_MODE values.
            resultCode == 100 -> switchTab(MainTab.HOME)
            resultCode == 103 -> switchTab(MainTab.FILE)
            resultCode == 115 -> switchTab(MainTab.MOVIE)
        }
    }

    /** Opens a pushed news item (id and URL) in the news detail page, marked as from a push. */
    private fun openNewsDetail(activity: android.app.Activity, newsId: Long, url: String) {
        activity.startActivity(
            Intent(activity, com.tools.web.hi.browser.ui.news.NewsDetailActivity::class.java)
                .putExtra("ikladijoiajawebkuc", newsId)
                .putExtra("ikladijoiajawaebkuc", url)
                .putExtra("ikladijoiajawasaebkuc", true)
        )
    }

    /** [canShowBackAd] under the names the back flow's two callers use. */
    fun shouldShowBackAd(force: Boolean): Boolean = canShowBackAd(force)

    fun createPendingAction(force: Boolean): Boolean = canShowBackAd(force)

    /**
     * Returns false at once while an update dialog or another ad is showing. lifecycleScope uses
     * Main.immediate, so a main-thread call runs showBackAd until its first suspension before
     * launch returns; shown holds its result only if it finished without suspending, and false
     * otherwise.
     */
    fun canShowBackAd(force: Boolean): Boolean {
        if (AdStateReporter.isShowingUpdate) return false
        if (AdManager.isShowingAd) return false
        var shown = false
        lifecycleScope.launch {
            shown = AdManager.showBackAd(this@MainActivity, force)
        }
        return shown
    }

    /**
     * No-op while a loop is active; otherwise the first refresh runs after delayMillis and then
     * one every 20 s until the job is cancelled or the activity is destroyed.
     */
    fun scheduleBannerRefresh(delayMillis: Long) {
        if (bannerJob?.isActive == true) return
        bannerJob = lifecycleScope.launch {
            delay(delayMillis)
            while (isActive) {
                refreshBanner(false)
                delay(20_000L)
            }
        }
    }

    /**
     * Three early exits only sync the views to whether bannerAd exists: a call 1 to 499 ms after
     * the previous one, an uninitialized app, or an app that BaseApplication reports in
     * foreground. Example: calls at t and t + 300 ms skip the second; t + 500 ms loads. Otherwise
     * loads a banner for the current page and swaps sessions.
     */
    fun refreshBanner(debounce: Boolean) {
        val RefreshBanner = System.currentTimeMillis()
        val delta = RefreshBanner - lastBannerToggleTime
        // 短时间内重复调用时不重新加载
        val isRapidToggle = delta in 1L..499L
        // Updated even on skipped calls, so calls repeated every 300 ms keep skipping.
        lastBannerToggleTime = RefreshBanner
        if (isRapidToggle) {
            val adPresent = bannerAd != null
            mBinding!!.flBanner.visibility = if (adPresent) View.VISIBLE else View.GONE
            mBinding!!.vBannerLine.visibility = if (adPresent) View.VISIBLE else View.GONE
            return
        }
        if (!BaseApplication.initialized) {
            val adPresent = bannerAd != null
            mBinding!!.flBanner.visibility = if (adPresent) View.VISIBLE else View.GONE
            mBinding!!.vBannerLine.visibility = if (adPresent) View.VISIBLE else View.GONE
            return
        }
        if (BaseApplication.inForeground) {
            val adPresent = bannerAd != null
            mBinding!!.flBanner.visibility = if (adPresent) View.VISIBLE else View.GONE
            mBinding!!.vBannerLine.visibility = if (adPresent) View.VISIBLE else View.GONE
            return
        }

        // Set before the load, so updateBanner's window counts from this attempt even when it
        // fails.
        bannerNeedsReload = false
        bannerShownAt = SystemClock.elapsedRealtime()
        val currentBanner = currentFragment?.javaClass?.simpleName
        // The file page uses its own placement name; every other page uses the download one.
        val sessionString = if (currentBanner == FilePageFragment::class.java.simpleName)
            "HB_Player_List_Banner" else "HB_Download_Banner"

        val session = AdManager.showBannerAd(
            this,
            mBinding!!.flBanner,
            sessionString,
            debounce,
            onBannerEvent = BannerAdListener2(this, 3)
        )
        // A null session keeps the previous banner; a different session releases the old one
        // before taking its place.
        if (session != null) {
            if (bannerAd !== session) bannerAd?.release()
            bannerAd = session
        }

        val adPresent = bannerAd != null

        mBinding!!.flBanner.visibility = if (adPresent) View.VISIBLE else View.GONE
        mBinding!!.vBannerLine.visibility = if (adPresent) View.VISIBLE else View.GONE
        // Reflects whether any banner is held, including an earlier one kept after a failed load.
        bannerVisible = adPresent
        bannerNeedsReload = !adPresent
    }

    /**
     * Back is consumed when the current page reports isViewReusable. Otherwise a press more than 3
     * s after the last one shows a toast and records its time, and a press within 3 s finishes.
     * Example: presses at 10 s and 12.5 s finish; presses at 10 s and 14 s toast twice. The base
     * back handling is never called, and exceptions are swallowed.
     */
    override fun onBackPressed() {
        try {
            if (currentFragment?.isViewReusable() == true) {
                return
            }

            val now = System.currentTimeMillis()
            if (now - lastBackPressTime > 3000) {
                lastBackPressTime = now
                var message: String? = getString(R.string.app_error_retry)
                if (message == null) {
                    message = "toast null"
                } else if (message.isEmpty()) {
                    message = "toast nothing"
                }
                // ToastTask is posted through ThreadUtils so it runs on the UI thread.
                com.blankj.utilcode.util.ThreadUtils.runOnUiThread(ToastTask(message))
                return
            }
            lifecycleScope.launch {
                finish()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * The tick count restarts from 0 each time the page pauses, as it does in setupViews.
     */
    override fun onPause() {
        super.onPause()
        TickCounter.tick = 0
    }

    /**
     * Clears a stored one-shot flag, passes launchedFromStart to the ad load once, then drives the
     * two delayed-intent counters. Example: after a redirect, the first resume sets
     * resumeSkipCount to 1 and the second sets 2, which clears the wait and replays savedIntent.
     */
    override fun onResume() {
        super.onResume()
        MmkvStore.getBoolean("kusdasdqikuvvasdhkqwfdfaqusdvds", true)
        MmkvStore.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds")
        val firstResume = launchedFromStart
        launchedFromStart = false
        AdManager.loadAd(this, 0L, FetchCallback(8, this, firstResume))
        AdManager.setLoadMode(AdLoadMode.DEFAULT)
        AdManager.preloadAds()
        AdManager.resumePendingAds()
        if (openedFromWeb) {
            openedFromWeb = false
            resumeSkipCount = -1
            isWelcomeRedirect = false
        } else if (isWelcomeRedirect && resumeSkipCount >= 0) {
            // 跳过 InitWebViewActivity 打开时的第一次 onResume
            resumeSkipCount++
            if (resumeSkipCount > 1) {
                resumeSkipCount = -1
                isWelcomeRedirect = false
                handleIntent(savedIntent, true)
            }
        }
        // Counting from 0 after a redirect, the intent is routed on the second resume; counting
        // from -1 it takes a third, and since the count is never reset, a later parked intent
        // routes on the next resume.
        pendingIntent?.let {
            // 延迟的 Intent 在之后第二次 onResume 时才处理
            if (++intentDelayCount > 1) {
                routeIntent(it)
                pendingIntent = null
            }
        }
        // Cleared at the end of every resume, after the ad and intent work above has run.
        BaseActivity.returningFromBackground = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Dismisses the guide dialog before stopping; accessing guideHelper here creates it if it was
     * never used.
     */
    override fun onStop() {
        guideHelper.dismissDialog()
        super.onStop()
    }
}
