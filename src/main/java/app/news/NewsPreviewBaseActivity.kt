/*
 * Drives a news preview screen. It takes a news id from saved state or the launching intent,
 * finishes when there is none, and shows a swipe-to-refresh list that grows as the view model's
 * list live data delivers pages. A bottom banner is kept fresh by one polling coroutine, and
 * refreshBanner, scheduleRefresh and onResume coordinate through lastBannerTime, bannerHidden and
 * bannerShownOnce. onPause stops the poll, and onResume either restarts the banner at once or
 * waits out the rest of the 20-second interval. Back and home actions may show a prompt or an
 * interstitial before the screen finishes.
 */
package app.news

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads2.AdManager
import app.base.BaseActivity
import app.base.BaseViewModel
import app.browser.ads.AppHelper
import app.browser.ads.DefaultBrowserHelper
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.data.DetailModel
import app.download.model.EmptyPrefsMarkerG
import app.download.model.IntegerSetting
import app.ui.binding.BaseMainBinding
import app.util2.AppUtils
import ads.mediation.AdConfig2
import ads.mediation.BannerAd
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.home.MainActivity
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import com.tools.web.hi.browser.ui.news.NewsMidActivity
import bus.EventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.update.AppUpdateDetector
import app.timer.ActivityTimer
import app.util.setSafeClick
import java.util.Objects

/**
 * Base activity for the news preview list.
 *
 * Shows the news feed in a [RecyclerView] with a [SwipeRefreshLayout][androidx.swiperefreshlayout.widget.SwipeRefreshLayout]
 * and a banner ad at the bottom that is reloaded periodically.
 */
abstract class NewsPreviewBaseActivity : BaseActivity<Any, Any>() {

    var currentPage = 0
    /**
     * Set when a pushed item is opened and consumed by the next onResume, which then
     * smooth-scrolls the list.
     */
    var scrollToTop = false
    var scrollDistance = 0
    var feedRequested = false
    var loadingMore = false
    @JvmField
    var bannerLoading = false
    /**
     * True when the banner is treated as not showing, which makes onResume refresh at once instead
     * of waiting.
     */
    var bannerHidden = true
    var bannerShownOnce = true
    var pollJob: Job? = null
    /**
     * Elapsed-realtime of the last banner request. At 0 the first onResume computes a large
     * negative wait, so the first refresh happens immediately.
     */
    var lastBannerTime = 0L
    /**
     * The banner currently held. It is released when a different instance replaces it, or in
     * onDestroy.
     */
    var bannerAd: BannerAd? = null

    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Built lazily by HomeComponentFactory(1, this) and cast to NewsAdapter on every access.
     */
    private val adapterLazy = lazy(HomeComponentFactory(1, this))
    val adapter: NewsAdapter get() = adapterLazy.value as NewsAdapter

    /** The report dialog, built on first use (HomeActionHandler kind 3 shows it). */
    val lazyViewModelFactory = lazy { InputDialogFragment() }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[NewsViewModel::class.java]
    }

    override fun createBinding(): ViewDataBinding {
        return BaseMainBinding.inflate(layoutInflater)
    }

    override fun initUi() {
        // Re-checks the id that setupViews stores, so no observers or loads are set up for a
        // screen that has no id.
        if ((viewModel as NewsViewModel).newsId == -1L) {
            finish()
            return
        }

        // Any IntegerSetting event redraws every row.
        EventBus.get<IntegerSetting>(IntegerSetting::class.java.name).observe(this) {
            adapter.notifyDataSetChanged()
        }

        // An EmptyPrefsMarkerG event reloads the feed the same way the first load does.
        EventBus.get<EmptyPrefsMarkerG>(EmptyPrefsMarkerG::class.java.name).observe(this) {
            loadNews(false)
        }

        (binding as BaseMainBinding).fabUp.setSafeClick {
            (binding as BaseMainBinding).itemList.scrollToPosition(0)
        }

        (binding as BaseMainBinding).ivTitleBack.setSafeClick {
            handleBackAction(false)
        }

        // The home button works only when neither boolean extra is set; otherwise it is hidden.
        if (!intent.getBooleanExtra("ikladijoiajawasaasdebkuc", false)
            && !intent.getBooleanExtra("iklasadijoiajawasaasdebkuc", false)
        ) {
            (binding as BaseMainBinding).ivTitleHome.setSafeClick {
                handleBackAction(true)
            }
        } else {
            (binding as BaseMainBinding).ivTitleHome.visibility = View.GONE
        }

        (binding as BaseMainBinding).ivTitleMore.setSafeClick {
            com.tools.web.hi.browser.ui.news.NewsListActivity.startActivity(this)
        }

        (viewModel as NewsViewModel).statusLiveData.observe(this) {
            (binding as BaseMainBinding).refreshLayout.isRefreshing = false
        }
        (viewModel as NewsViewModel).newsItemLiveData.observe(this) { }
        (viewModel as NewsViewModel).extraLiveData.observe(this) { }
        // Each page (the next one loads when the last row is bound) joins the rows already shown.
        (viewModel as NewsViewModel).newsListLiveData.observe(this) { items ->
            adapter.addAll(items.filterIsInstance<NewsItem>())
        }

        // Back-reference used by the adapter, cleared again in onDestroy.
        adapter.activity = this

        (binding as BaseMainBinding).refreshLayout.isRefreshing = true

        (viewModel as NewsViewModel).deleteNews()
        // The spinner is turned on just before this, after stored news is deleted; the
        // statusLiveData observer turns it off when a status arrives.
        loadNews(false)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        ActivityTimer.count++
        (viewModel as NewsViewModel).newsId = savedInstanceState?.getLong("ikladijoiajawebkuc")
            ?: intent.getLongExtra("ikladijoiajawebkuc", -1)

        if ((viewModel as NewsViewModel).newsId == -1L) {
            finish()
            return
        }

        (binding as BaseMainBinding).itemList.adapter = adapter
        (binding as BaseMainBinding).itemList.addOnScrollListener(InfiniteScrollListener(this))

        (binding as BaseMainBinding).refreshLayout.apply {
            setProgressBackgroundColorSchemeColor(ContextCompat.getColor(context, R.color.swipe_progress_background))
            setColorSchemeColors(ContextCompat.getColor(context, R.color.theme_color))
            // Pull-to-refresh passes true, unlike the initial and event-driven loads, which pass
            // false.
            setOnRefreshListener { loadNews(true) }
        }
    }

    /**
     * Marks the feed as requested and asks the view model to load with an empty query string.
     */
    fun loadNews(fromSearch: Boolean) {
        feedRequested = true
        (viewModel as NewsViewModel).loadNews("", fromSearch)
    }

    fun handleBackAction(source: Boolean) {
        // When MainActivity is on top, the prompts are tried in order and stop at the first that
        // returns true. That screen then finishes with no interstitial.
        if (AppUtils.getTopActivity() is MainActivity) {
            if (ActivityTimer.tryShowPrompt(false, null, null) ||
                DefaultBrowserHelper.showRolePrompt(false, null) ||
                AppUpdateDetector.checkPlayStoreRating(null, 7)
            ) {
                finish()
                return
            }
        }
        // Otherwise the interstitial is shown with loading. Its callback opens MainActivity only
        // when the home button triggered the call, then finishes.
        AppHelper.showInterstitial(
            this,
            AdManager.getInterstitialAd(
                this,
                "HB_Ad_News_preview_back_home_insert",
                showLoading = true,
            ),
            false,
        ) {
            if (source) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
    }

    /**
     * Each of the three early exits (app not initialized, BaseApplication.inForeground set,
     * activity paused) only matches the banner views to whether an ad is held. The last two also
     * mark the banner hidden.
     */
    fun refreshBanner(forceReload: Boolean) {
        try {
            if (isFinishingOrDestroyed()) return

            if (!BaseApplication.initialized) {
                val showAd = bannerAd != null
                (binding as BaseMainBinding).flBanner.visibility = if (showAd) View.VISIBLE else View.GONE
                (binding as BaseMainBinding).vBannerLine.visibility = if (showAd) View.VISIBLE else View.GONE
                return
            }
            if (BaseApplication.inForeground) {
                val showAd = bannerAd != null
                (binding as BaseMainBinding).flBanner.visibility = if (showAd) View.VISIBLE else View.GONE
                (binding as BaseMainBinding).vBannerLine.visibility = if (showAd) View.VISIBLE else View.GONE
                bannerHidden = true
                return
            }
            if (isPaused) {
                val showAd = bannerAd != null
                (binding as BaseMainBinding).flBanner.visibility = if (showAd) View.VISIBLE else View.GONE
                (binding as BaseMainBinding).vBannerLine.visibility = if (showAd) View.VISIBLE else View.GONE
                bannerHidden = true
                return
            }

            bannerLoading = true
            bannerHidden = false

            // The previous request time is kept for the callback's 20-second check before the new
            // time is stored.
            val lastAdTime = lastBannerTime
            lastBannerTime = SystemClock.elapsedRealtime()
            (binding as BaseMainBinding).flBanner.visibility = View.VISIBLE
            (binding as BaseMainBinding).vBannerLine.visibility = View.VISIBLE
            bannerShownOnce = true

            // forceReload is passed on as the screenWidth argument.
            val ad = AdManager.showBannerAd(
                this,
                (binding as BaseMainBinding).flBanner,
                adId = "HB_Ad_News_preview_banner",
                screenWidth = forceReload,
            ) {
                bannerLoading = false

                // For example, a previous request at 10 000 ms and a callback at 35 000 ms gives
                // 25 000 ≥ 20 000. If the banner was hidden in between, bannerShownOnce is set.
                val hiddenSinceRequest = bannerHidden
                bannerHidden = false

                val now = SystemClock.elapsedRealtime()
                if (hiddenSinceRequest && 20000L <= now - lastAdTime) {
                    bannerShownOnce = true
                }
            }
            if (ad != null) {
                // The old ad is released only when a different instance comes back; a null result
                // keeps the previous ad.
                if (bannerAd !== ad) bannerAd?.release()
                bannerAd = ad
            }

            // Visibility follows whether any ad is held, so an earlier ad stays shown when this
            // request returns null.
            val displayed = bannerAd != null
            (binding as BaseMainBinding).flBanner.visibility = if (displayed) View.VISIBLE else View.GONE
            (binding as BaseMainBinding).vBannerLine.visibility = if (displayed) View.VISIBLE else View.GONE
            bannerHidden = !displayed
        } catch (e: Throwable) {
            e.message
        }
    }

    fun scheduleRefresh(delayMs: Long) {
        // Only one polling job runs at a time. To change the first wait, the running job must be
        // cancelled first.
        if (pollJob?.isActive != true) {
            // Waits delayMs first, then refreshes with forceReload true every 20 seconds until
            // cancelled by onPause, onResume or onDestroy. A zero or negative delayMs does not
            // wait.
            pollJob = lifecycleScope.launch {
                delay(delayMs)
                while (true) {
                    refreshBanner(true)
                    delay(20000L)
                }
            }
        }
    }

    /**
     * Pushed items always open the detail screen; otherwise the stored MmkvStore flag picks the
     * mid screen. A null item only sets scrollToTop when pushed.
     */
    fun openNewsItem(
        adapter: NewsAdapter,
        item: DetailModel?,
        isPush: Boolean
    ) {
        if (isPush) {
            scrollToTop = true
        }
        if (item != null) {
            val targetActivity = if (isPush || !MmkvStore.getBoolean("kilowhfgasg", false)) {
                NewsDetailActivity::class.java
            } else {
                NewsMidActivity::class.java
            }
            val intent = Intent(adapter.context, targetActivity)

            val newsId = item.newsId
            // The click is recorded on the app-wide scope, so it is not tied to this activity's
            // lifecycle.
            ToastHelper.appScope.launch {
                NewsRepository.recordClick(newsId)
            }
            item.markRead(true)

            intent.putExtra("ikladijoiajawebkuc", item.newsId)
            intent.putExtra("ikladijoiajawaebkuc", item.newsType)
            intent.putExtra("dfkbijukludfeuv", true)

            startActivity(intent)
        }
    }

    override fun onDestroy() {
        adapter.apply {
            // Releases every ad the adapter still holds and drops its activity reference.
            activeAds?.forEach { it?.release() }
            activity = null
        }
        (viewModel as NewsViewModel).statusLiveData.removeObserver { }
        (viewModel as NewsViewModel).newsItemLiveData.removeObserver { }
        (viewModel as NewsViewModel).extraLiveData.removeObserver { }
        (viewModel as NewsViewModel).newsListLiveData.removeObserver { }
        // Stops polling and frees the current banner before the base class tears down.
        pollJob?.cancel()
        bannerAd?.release()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getLongExtra("ikladijoiajawebkuc", -1)
    }

    override fun onResume() {
        super.onResume()
        AdManager.preloadBanner()

        try {
            // The banner is refreshed every 20 seconds
            val waitTime = 20000L - (SystemClock.elapsedRealtime() - lastBannerTime)
            if (pollJob?.isActive == true) {
                // A running job is kept only while time remains, the banner is not hidden and
                // bannerShownOnce is set. Otherwise the banner refreshes now without forceReload
                // and polling restarts with a full 20 seconds.
                if (!(waitTime > 0 && !bannerHidden && bannerShownOnce)) {
                    pollJob?.cancel()
                    refreshBanner(false)
                    scheduleRefresh(20000L)
                }
            } else {
                // With no active job, polling starts after whatever remains of the interval.
                scheduleRefresh(waitTime)
            }
        } catch (e: Throwable) {
            e.message
        }

        if (scrollToTop) {
            scrollToTop = false
            // Runs only when there are more than three rows, scrolling toward position 2.
            if (adapter.itemCount > 3) {
                (binding as BaseMainBinding).itemList.layoutManager?.startSmoothScroll(
                    TopSmoothScroller(this).apply {
                        targetPosition = 2
                    }
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Polling stops while paused and is restarted or rescheduled by onResume.
        pollJob?.cancel()
    }

    override fun onBackPressed() {
        // System back behaves like the title back arrow, never returning to MainActivity
        // explicitly.
        handleBackAction(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (viewModel as NewsViewModel).newsId?.let {
            // The id is saved so that a recreated screen reads it back in setupViews ahead of the
            // intent.
            outState.putLong("ikladijoiajawebkuc", it)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
