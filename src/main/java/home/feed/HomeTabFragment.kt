/*
 * Shows a feed page whose view model supplies pages and items, and keeps a native ad in the view
 * model's footer container refreshed every 20 seconds while the page is shown. onResume, onPause
 * and onHiddenChanged set isShownToUser and start or cancel adJob, keeping MainActivity's banner
 * in step. scheduleAdRefresh either reloads now or waits out the rest of the interval through
 * startAdTimer, whose loop calls loadNativeAd. loadNativeAd checks a chain of conditions before
 * requesting, and leaves needsAdReload, adReady and lastFreqRefreshTimeMillis set so the next
 * scheduleAdRefresh can choose.
 */
package home.feed

import com.tools.web.hi.browser.R
import ads.mediation.LoadedAd
import ads.mediation.SwitchAdapter
import android.graphics.Typeface
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads2.AdManager
import app.background.EventReporter
import app.base.BaseViewBindingFragment
import app.base.BindingListener
import app.bookmark.DispatchLambda
import app.download.CallbackAdapter
import app.download.model.IntegerSetting
import app.download.model.EmptyPrefsMarker
import app.download.model.GlobalFlag
import app.feed.PageListViewModel
import app.AppUtils
import app.translate.LambdaObserver
import app.translate.LayoutListener
import app.translate.ObserverDispatcher
import app.ui.binding.DetailScreenBinding
import bus.EventBus
import com.google.android.material.tabs.TabLayout
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.home.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.timer.ActivityTimer

class HomeTabFragment : BaseViewBindingFragment<DetailScreenBinding, PageListViewModel>() {
    override fun createViewModel(): PageListViewModel = ViewModelProvider(this)[PageListViewModel::class.java]
    override fun inflateBinding(inflater: LayoutInflater): DetailScreenBinding = DetailScreenBinding.inflate(inflater)
    /**
     * _binding!! throws a NullPointerException when no binding is held, so read this only while
     * the view exists.
     */
    val binding: DetailScreenBinding get() = _binding!!

    /**
     * Holds the coroutine loop from startAdTimer; it is cancelled whenever the page stops being
     * shown.
     */
    var adJob: Job? = null
    /**
     * Elapsed-realtime stamp of the last real ad request; scheduleAdRefresh measures the remaining
     * wait from it.
     */
    var lastFreqRefreshTimeMillis = 0L
    /**
     * Stamp of the last throttled call to loadNativeAd, used for the 500 ms window.
     */
    var lastRequestTime = 0L
    var adLoaded = false
    /**
     * Ad object last returned by AdManager; a different result replaces it and the old one is
     * destroyed.
     */
    var headerAd: LoadedAd? = null
    /**
     * Set when responseHandled ran without a view; onResume consumes it and collapses the app bar.
     */
    var needsRefresh = false
    var adsEnabled = false
    var isShownToUser = false
    /**
     * True when a load was skipped or showed nothing, which makes scheduleAdRefresh reload at once
     * instead of waiting.
     */
    var needsAdReload = true
    /**
     * False when the last load attempt left no ad to show; this also forces an immediate reload.
     */
    var adReady = true

    /** Set once the feed's tabs were attached and the pager turned to its first page. */
    var initialized = false

    /** Set by MainActivity when it opens this tab to show its news feed (INTENT_MODE 110). */
    var googleLoginHandler = false

    companion object {
        /**
         * Period of the ad loop, and the base from which scheduleAdRefresh subtracts the elapsed
         * time.
         */
        private const val REFRESH_INTERVAL_MS = 20_000L

        @JvmStatic
        fun requireBinding(fragment: HomeTabFragment): DetailScreenBinding = fragment.binding
    }

    fun requireBinding(): DetailScreenBinding = binding

    /**
     * Handles the request MainActivity flagged in googleLoginHandler: the header collapses so the
     * feed shows. Without a view yet, the collapse waits for the next resume.
     */
    suspend fun responseHandled() {
        if (!googleLoginHandler) return
        googleLoginHandler = false
        if (_binding == null) {
            needsRefresh = true
            return
        }
        collapseAppBarJob()
    }

    // Shows the first TextView inside the tab in bold or normal style.
    fun setTabTextBold(tab: TabLayout.Tab, bold: Boolean) {
        val tabView = tab.view
        for (i in 0 until tabView.childCount) {
            val child = tabView.getChildAt(i)
            if (child is TextView) {
                child.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
                // Stops at the first TextView, so any later TextViews in the tab keep their style.
                break
            }
        }
    }

    override fun setupViews() {
        viewModel.reloadWeather()
    }

    override fun setupObservers() {
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, even
        // though the fragment lives on.
        viewModel.pageLiveData.observe(viewLifecycleOwner, LambdaObserver(DispatchLambda(this, 22)))
    }

    override fun initView(view: View) {
        // A null item animator turns off RecyclerView's add, remove and change animations.
        binding.recyclerView.setItemAnimator(null)
        val statusBarHeight = AppUtils.getStatusBarHeight()
        binding.statusBarSpace.setPadding(0, statusBarHeight, 0, 0)
        val paddingH = com.facebook.appevents.i_2.l(16).toInt()
        val paddingTop = statusBarHeight + com.facebook.appevents.i_2.l(12).toInt()
        val paddingBottom = com.facebook.appevents.i_2.l(12).toInt()
        // The toolbar's top padding adds the status bar height, so its content starts below the
        // status bar.
        binding.toolbar.setPadding(paddingH, paddingTop, paddingH, paddingBottom)
        binding.nativeAdCard.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 1))
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        viewModel.filterCallback = CallbackAdapter(this, 9)
        viewModel.itemList.onBindListener = BindingListener(1, PageItemCallback(this, 0))
        binding.viewPager.registerOnPageChangeCallback(PageChangeCallback())

        // This observer is bound to the fragment's own lifecycle, not the view's, so it stays
        // registered across view recreation.
        EventBus.get<IntegerSetting>(IntegerSetting::class.java.name).observe(this, ObserverDispatcher(this, 15))
    }

    override fun isViewReusable(): Boolean {
        // A true selectionEnabled is consumed: it is reset to false and reported once as reusable.
        return if (viewModel.selectionEnabled.value as Boolean) {
            viewModel.selectionEnabled.value = false
            true
        } else {
            false
        }
    }

    fun scheduleAdRefresh() {
        try {
            // Nothing is scheduled while ads are disabled.
            if (!adsEnabled) return
            val elapsed = SystemClock.elapsedRealtime() - lastFreqRefreshTimeMillis
            val job = adJob
            // Cancelling a job makes isActive false at once, so the startAdTimer call below starts
            // a fresh loop instead of keeping the old one.
            if (job != null && job.isActive) {
                // Reload right away when the interval has passed or the last load did not show an ad
                if (REFRESH_INTERVAL_MS - elapsed <= 0L || needsAdReload || !adReady) {
                    adJob?.cancel()
                    loadNativeAd(false, false)
                    startAdTimer(REFRESH_INTERVAL_MS)
                }
            } else {
                // No loop is running, so this waits out the rest of the interval; for example, a
                // load 5,000 ms ago gives a 15,000 ms delay, and a delay of zero or less runs the
                // first load immediately.
                startAdTimer(REFRESH_INTERVAL_MS - elapsed)
            }
        } catch (ignored: Throwable) {
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden changes can arrive when the fragment is not attached; those are ignored.
        if (!isAdded) return

        if (hidden) {
            isShownToUser = false
            adJob?.cancel()
            (activity as? MainActivity)?.cancelBannerJobFor(HomeTabFragment::class.java.simpleName, "onPause")
        } else {
            // Guards against scheduling twice when onResume has already marked the page as shown.
            if (!isShownToUser) {
                isShownToUser = true
                scheduleAdRefresh()
                (activity as? MainActivity)?.updateBanner("onHiddenChanged")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the ad loop in the same way hiding does, so no ad loads while the page is
        // off screen.
        isShownToUser = false
        adJob?.cancel()
        (activity as? MainActivity)?.cancelBannerJobFor(HomeTabFragment::class.java.simpleName, "onPause")
    }

    override fun onResume() {
        super.onResume()
        try {
            if (GlobalFlag.enabled) {
                GlobalFlag.enabled = false
                // Posting runs the scroll after the current layout pass; GlobalFlag is cleared
                // first, so it takes effect once.
                binding.recyclerView.post(PageScrollRunnable(this, 0))
            }
            if (ActivityTimer.count > 0) {
                EventBus.get<EmptyPrefsMarker>(EmptyPrefsMarker::class.java.name).post(EmptyPrefsMarker())
            }

        } catch (ignored: Throwable) {
        }
        // Collapses the app bar without animation for a request that arrived before the view
        // existed.
        if (needsRefresh) {
            needsRefresh = false
            binding.appBar.setExpanded(false, false)
        }

        // Runs once each time the page becomes shown, so the page-view event and the ad schedule
        // are not repeated on every resume.
        if (!isShownToUser) {
            isShownToUser = true
            scheduleAdRefresh()
            (activity as? MainActivity)?.updateBanner("onResume")
            EventReporter.trackEvent("HB_Home_page_view", null)
        }
    }

    fun loadNativeAd(isRefresh: Boolean, skipThrottle: Boolean) {
        try {
            // Each early return below keeps any previous ad: the footer shows only if headerAd
            // exists, and most branches mark needsAdReload so the next schedule retries at once.
            val activity = activity ?: return
            if (activity.isDestroyed || activity.isFinishing) return
            // While BaseApplication reports inForeground, no request is made and needsAdReload is
            // left unchanged.
            if (BaseApplication.inForeground) {
                adLoaded = headerAd != null
                viewModel.footerContainer?.visibility = if (adLoaded) View.VISIBLE else View.GONE
                adReady = adLoaded
                return
            }
            if (!adsEnabled) {
                adLoaded = headerAd != null
                viewModel.footerContainer?.visibility = if (adLoaded) View.VISIBLE else View.GONE
                adReady = adLoaded
                needsAdReload = true
                return
            }
            if (!isShownToUser) {
                adLoaded = headerAd != null
                viewModel.footerContainer?.visibility = if (adLoaded) View.VISIBLE else View.GONE
                adReady = adLoaded
                needsAdReload = true
                return
            }
            if (!BaseApplication.initialized) {
                adLoaded = headerAd != null
                viewModel.footerContainer?.visibility = if (adLoaded) View.VISIBLE else View.GONE
                adReady = adLoaded
                needsAdReload = true
                return
            }
            if (isHidden) {
                adLoaded = headerAd != null
                viewModel.footerContainer?.visibility = if (adLoaded) View.VISIBLE else View.GONE
                adReady = adLoaded
                needsAdReload = true
                return
            }
            // With the ad card not visible, only the reload flag is set; the footer's visibility
            // is left as it was.
            if (binding.nativeAdCard.visibility != View.VISIBLE) {
                needsAdReload = true
                return
            }
            if (!skipThrottle) {
                // Ignore requests repeated within 500 ms
                val now = SystemClock.elapsedRealtime()
                // Calls at 1,000 ms and 1,300 ms differ by 300, so the second is skipped; a
                // difference of 0 is outside 1..499 and is not throttled. The stamp updates even
                // on a skip, so a steady burst keeps being skipped.
                val recentRefresh = now - lastRequestTime in 1L..499L
                lastRequestTime = now
                if (recentRefresh) {
                    adLoaded = headerAd != null
                    viewModel.footerContainer?.visibility = if (adLoaded) View.VISIBLE else View.GONE
                    adReady = adLoaded
                    return
                }
            }
            // Marks the request as done and stamps it before asking AdManager, which restarts the
            // refresh interval.
            needsAdReload = false
            lastFreqRefreshTimeMillis = SystemClock.elapsedRealtime()
            viewModel.footerContainer?.visibility = View.VISIBLE
            adReady = true
            val container = viewModel.footerContainer
            if (container != null) {
                val result = AdManager.showNativeAd(
                    activity,
                    container,
                    "HB_Home_Native",
                    R.layout.ad_native_home_tab,
                    isRefresh,
                    SwitchAdapter(this, 8)
                )
                // A null result keeps the current ad, and the same object is kept without being
                // destroyed.
                if (result != null) {
                    if (result !== headerAd) headerAd?.destroy()
                    headerAd = result
                }
            }
            // The final state depends only on whether any ad is held; without one, needsAdReload
            // stays true for the next schedule.
            val loaded = headerAd != null
            viewModel.footerContainer?.visibility = if (loaded) View.VISIBLE else View.GONE
            adLoaded = loaded
            needsAdReload = !loaded
        } catch (ignored: Throwable) {
        }
    }

    fun startAdTimer(delayMs: Long) {
        val job = adJob
        // Only one loop runs at a time; while a job is active the given delay is ignored.
        if (job == null || !job.isActive) {
            // lifecycleScope cancels the loop when the fragment is destroyed; until then it loads
            // every REFRESH_INTERVAL_MS.
            adJob = lifecycleScope.launch {
                delay(delayMs)
                while (true) {
                    loadNativeAd(false, false)
                    delay(REFRESH_INTERVAL_MS)
                }
            }
        }
    }
}
