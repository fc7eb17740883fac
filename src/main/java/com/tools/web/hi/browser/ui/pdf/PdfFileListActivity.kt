/*
 * Shows the PDF file list screen with a banner ad beneath it. The view model's reload fills the
 * list when the UI is built and again on every swipe-to-refresh. updateBanner decides whether to
 * request a banner or only sync the container's visibility to the ad already held. onResume,
 * onPause and onDestroy start, cancel and clean up a coroutine that calls updateBanner(true) after
 * a delay. The coroutine and the held BannerAd are shared state across these callbacks.
 */
package com.tools.web.hi.browser.ui.pdf

import app.ads2.AdManager
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ads.mediation.BannerAd
import app.base.BaseActivity
import app.wrapper.DispatchWrapper
import com.tools.web.hi.browser.app.BaseApplication
import databinding.PdfListBinding
import app.background.EventReporter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.browser.task.PdfListViewModel

class PdfFileListActivity : BaseActivity<PdfListBinding, PdfListViewModel>() {


    override fun createViewModel(): PdfListViewModel {
        val provider = ViewModelProvider(this)
        return provider[PdfListViewModel::class.java]
    }

    override fun createBinding(): PdfListBinding {
        return PdfListBinding.inflate(layoutInflater)
    }

    override fun initUi() {
        viewModel.reload();
    }


    override fun setupViews(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("HB_AI_pdf_view_enter", null)

        // A pull gesture reloads through the same view model call that initUi uses.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.reload();
        }

    }

    /**
     * Holds the one banner this screen owns. It is released when a different instance replaces it,
     * and again in onDestroy.
     */
    var bannerAd: BannerAd? = null

    /** While set, updateBanner leaves the banner as it is. */
    var skipBannerAd = false

    fun updateBanner(reload: Boolean) {
        if (isDestroyedOrFinishing) return
        if (skipBannerAd) return

        // Until the application reports it is initialized, no ad is requested. Only the visibility
        // of the existing ad is applied.
        if (!BaseApplication.initialized) {
            val hasAd = bannerAd != null
            binding.bannerContainer.visibility = if (hasAd) View.VISIBLE else View.GONE
            binding.bannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
            return
        }

        // While BaseApplication.inForeground is set, no ad is requested either. The banner area
        // just mirrors whether an ad is already held.
        if (BaseApplication.inForeground) {
            val hasAd = bannerAd != null
            binding.bannerContainer.visibility = if (hasAd) View.VISIBLE else View.GONE
            binding.bannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
            return
        }

        val result = AdManager.showBannerAd(
            this,
            binding.bannerContainer,
            "HB_PDF_pg_banner",
            reload,
            false,
            DispatchWrapper(this, 17),
            48
        )
        // A null result keeps the previous ad. A new instance releases the old one first, so at
        // most one banner is held.
        if (result != null) {
            if (bannerAd !== result) bannerAd?.release()
            bannerAd = result
        }

        // The container and its divider line are shown together, and only while a banner is held.
        val hasAd = bannerAd != null

        binding.bannerContainer.visibility = if (hasAd) View.VISIBLE else View.GONE
        binding.bannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE

    }

    val isFirstResume = true

    var refreshJob: Job? = null

    val canRefresh = true

    /**
     * A call made while a refresh is still pending is ignored, so at most one delayed refresh runs
     * at a time.
     */
    fun scheduleRefresh(delayMillis: Long) {
        if (refreshJob?.isActive != true) {
            refreshJob = lifecycleScope.launch {
                delay(delayMillis)
                updateBanner(true)
            }
        }
    }

    override fun onDestroy() {
        // Cancelling first means the coroutine cannot reach updateBanner after the ad below is
        // released.
        refreshJob?.cancel()
        bannerAd?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing drops any pending refresh, so the next onResume takes the else branch and
        // schedules a new one.
        refreshJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // This is 20000 minus milliseconds since boot. For example, 5000 ms since boot gives
        // 15000, while 30000 gives -10000. A non-positive delay returns at once, so the refresh
        // runs right away.
        val remainingTime = 20000L - SystemClock.elapsedRealtime()

        // When a refresh is still pending and the condition holds, the banner is shown without
        // reloading. The pending job is then replaced by a fresh 20000 ms one.
        if (refreshJob?.isActive == true) {
            if (remainingTime <= 0L || isFirstResume || !canRefresh) {
                refreshJob?.cancel()

                updateBanner(false)

                scheduleRefresh(20000L)
            }
        } else {
            scheduleRefresh(remainingTime)
        }
    }

}
