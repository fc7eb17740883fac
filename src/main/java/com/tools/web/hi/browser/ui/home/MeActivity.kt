/*
 * Runs the profile screen. It logs entry, requests consent, binds three count labels to view-model
 * LiveData and shows a settings banner ad. showBanner loads the banner, keeps a single bannerAd
 * and releases any ad it replaces. refreshJob is a coroutine that calls showBanner(true) after a
 * delay. onResume schedules or restarts that job, onPause cancels it, and onDestroy cancels it and
 * releases the ad.
 */
package com.tools.web.hi.browser.ui.home

import app.ads2.AdManager
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.core2.DeferredDeeplinkListener as BannerCallback
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import app.ui.binding.ProfileBinding
import app.background.EventReporter
import app.media.TaggedHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.home.background.MeViewModel
import app.home.background.MeActivityAction
import ads.mediation.AbstractAdSession
import app.translate.ObserverAdapter
import app.browser.ads.MmkvStore
import theme.ThemeKey
import theme.ThemeRegistry

class MeActivity : BaseActivity<ProfileBinding, MeViewModel>() {

    /**
     * The banner currently held. showBanner replaces it and releases the old one, and onDestroy
     * releases it.
     */
    var bannerAd: AbstractAdSession? = null

    /**
     * Keeps at most one pending refresh, because scheduleRefresh skips launching while this job is
     * active.
     */
    private var refreshJob: Job? = null

    val forceRefresh = true

    val allowRefresh: Boolean = true

    override fun createViewModel() = viewModels<MeViewModel>().value

    override fun createBinding() = ProfileBinding.inflate(layoutInflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("HB_Me_pg_enter", null)

        // A stored flag. When true it also enables syncEnabled, and it is passed into the consent
        // callback holder.
        val gdprEnabled = MmkvStore.getBoolean("TEST_JUST_SHOW_GDPR", false)

        if (gdprEnabled) {
            viewModel.syncEnabled.k(true)
        }

        AdManager.requestUmpConsent(this, TaggedHolder(9, this, gdprEnabled))
    }

    fun showBanner(forceRefresh: Boolean) {

        // Skip all view work once the activity is going away.
        if (isDestroyedOrFinishing) return

        // Before the app is initialized, or while inForeground is set, no new ad is requested.
        // Only the visibility of the banner container and divider is synced to whether an ad is
        // already held.
        if (!BaseApplication.initialized) {
            val show = bannerAd != null
            mBinding!!.flBanner.visibility = if (show) View.VISIBLE else View.GONE
            mBinding!!.vBannerLine.visibility = if (show) View.VISIBLE else View.GONE
            return
        }

        if (BaseApplication.inForeground) {
            val show = bannerAd != null
            mBinding!!.flBanner.visibility = if (show) View.VISIBLE else View.GONE
            mBinding!!.vBannerLine.visibility = if (show) View.VISIBLE else View.GONE
            return
        }

        // A null result keeps the previous ad. A different non-null ad releases the old one first,
        // so only one session is held. If the same instance comes back, it is not released.
        AdManager.showBannerAd(
            this,
            mBinding!!.flBanner,
            "HB_Setting_Banner",
            forceRefresh,
            false,
            BannerCallback(this, 5)
        )?.let { newAd ->
            if (bannerAd !== newAd) bannerAd?.release()
            bannerAd = newAd
        }

        // The container and divider line show only while an ad is held. For example, if the first
        // call returns null, both stay GONE.
        val show = bannerAd != null
        mBinding!!.flBanner.visibility = if (show) View.VISIBLE else View.GONE
        mBinding!!.vBannerLine.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun initUi() {
        // A null count renders as 0, so null becomes "0 " followed by the label string.
        viewModel.tabCount.observe(this, ObserverAdapter(14) { count ->
            mBinding!!.tabsCount.text = "${count ?: 0}"+" "+getString(R.string.profile_menu_open_windows)
        })

        viewModel.bookmarkCount.observe(this@MeActivity, ObserverAdapter(14) { count ->
            mBinding!!.bookmarksCount.text = "${count ?: 0}"+" "+getString(R.string.profile_menu_bookmarks)
        })

        viewModel.historyCount.observe(this@MeActivity, ObserverAdapter(14) { count ->
            mBinding!!.recentsCount.text = "${count ?: 0}"+" "+getString(R.string.profile_menu_recents)
        })
        // The three rows post 1 to these values when tapped (MeActionCallback 2, 3, 4): the language list, About, the privacy options.
        viewModel.tabCount.observe(this, ObserverAdapter(14, MeActivityAction(this, 0)))
        viewModel.bookmarkCount.observe(this, ObserverAdapter(14, MeActivityAction(this, 1)))
        viewModel.historyCount.observe(this, ObserverAdapter(14, MeActivityAction(this, 2)))
    }

    private fun scheduleRefresh(delayMillis: Long) {
        // The != true check also covers a null job, so the first call always launches.
        if (refreshJob?.isActive != true) {
            // lifecycleScope cancels this coroutine when the activity is destroyed. Otherwise,
            // after the delay it calls showBanner(true) to force a reload.
            refreshJob = lifecycleScope.launch {
                delay(delayMillis)
                showBanner(true)
            }
        }
    }

    override fun onDestroy() {
        // Cancel the pending refresh, then release the held ad before the base class tears down.
        refreshJob?.cancel()
        bannerAd?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops the timer while the screen is hidden. onResume schedules a new one.
        refreshJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        mBinding!!.followingText.setText(
            ThemeRegistry.entries[ThemeKey.current()]?.appName ?: ""
        )

        val now = SystemClock.elapsedRealtime()
        val elapsed = now - 0

        // The delay left in the 20-second refresh cycle.
        val remaining = 20000L - elapsed
        if (refreshJob?.isActive == true) {
            // forceRefresh is true, so an active job is always replaced. The current banner is
            // shown without forcing a reload, and the 20 s timer restarts.
            if (remaining <= 0 || forceRefresh || !allowRefresh) {
                refreshJob?.cancel()
                showBanner(false)
                scheduleRefresh(20000L)
            }
        } else {
            // With no active job, the refresh is scheduled after remaining. A non-positive delay
            // makes delay return at once, so the refresh then runs almost immediately.
            scheduleRefresh(remaining)
        }
    }
}
