/*
 * Runs a paged how-to guide in a ViewFlipper with a banner ad below it. The next button moves
 * forward or closes the screen on the last page, and back steps from the last page to the previous
 * one. Each onResume calls showBanner, which either only syncs the banner views or requests a new
 * banner session from AdManager. The held session in bannerAd decides whether the banner container
 * and its divider line are visible. restartLoadJob keeps at most one visibility-sync job in
 * loadJob, and onDestroy cancels that job and releases the session.
 */
package com.tools.web.hi.browser.ui.focus

import android.os.Bundle
import android.os.SystemClock
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ads.mediation.AbstractAdSession
import app.ads2.AdManager
import app.background.EventReporter
import app.base.BaseActivity
import app.base.BaseViewModel
import app.focus.StableUiHolder
import app.ui.binding.ActivityFocusGuideBinding
import app.util.setSafeClick
import com.facebook.appevents.m_2
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class FocusGuideActivity : BaseActivity<ActivityFocusGuideBinding, StableUiHolder>() {
    /**
     * Latest job launched by restartLoadJob; it is replaced on each restart and cancelled in
     * onDestroy.
     */
    private var loadJob: Job? = null
    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this)[StableUiHolder::class.java]
    /**
     * Session returned by AdManager.showBannerAd; a null value hides flBanner and vBannerLine.
     */
    private var bannerAd: AbstractAdSession? = null

    override fun setupViews(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("HB_QR_How_Scan1", null)
        // Forward page changes slide in with this animation; onBackPressed switches to
        // slide_fade_down_in before going back.
        binding.viewFlipper.setInAnimation(this, R.anim.slide_fade_up_in)
    }

    override fun inflateBinding(): ViewDataBinding = ActivityFocusGuideBinding.inflate(layoutInflater)

    override fun initUi() {
        intent.getIntExtra("kikdvksduhwassaehf", -1)
        binding.tvNext.setSafeClick {
            val animator = binding.viewFlipper
            // With 3 pages, pages 0 and 1 advance; on page 2, 2 + 1 is not below 3, so the screen
            // finishes.
            if (animator.displayedChild + 1 < animator.childCount) {
                animator.showNext()
            } else {
                finish()
            }
        }
    }

    companion object {
        /** [restartLoadJob] in its compiled call form, which FocusGuideContinuation re-enters. */
        @JvmStatic
        suspend fun restartBannerJob(activity: FocusGuideActivity) = activity.restartLoadJob()
    }

    // Cancels the running load job, waits for it to finish and starts a new one.
    suspend fun restartLoadJob() {
        val job = loadJob
        if (job != null) {
            // Waits for the old job to complete so it has finished before the new one is launched.
            job.cancelAndJoin()
        }
        loadJob = lifecycleScope.launch {
            binding.flBanner.isVisible = bannerAd != null
            binding.vBannerLine.isVisible = bannerAd != null
        }
    }

    private fun showBanner(isInitial: Boolean) {
        // The first three branches only sync visibility; a new ad is requested only when the app
        // is not flagged as in foreground, is initialized and the screen is not paused.
        if (BaseApplication.inForeground) {
            binding.flBanner.isVisible = bannerAd != null
            binding.vBannerLine.isVisible = bannerAd != null
        } else if (!BaseApplication.initialized) {
            binding.flBanner.isVisible = bannerAd != null
            binding.vBannerLine.isVisible = bannerAd != null
        } else if (isPaused) {
            binding.flBanner.isVisible = bannerAd != null
            binding.vBannerLine.isVisible = bannerAd != null
        } else {
            SystemClock.elapsedRealtime()
            // The callback re-syncs visibility whenever AdManager invokes it; onResume passes
            // false for isInitial.
            AdManager.showBannerAd(this, binding.flBanner, "HB_Ad_QR_How_Banner", isInitial, false, {
                binding.flBanner.isVisible = bannerAd != null
                binding.vBannerLine.isVisible = bannerAd != null
            })?.also {
                // A different session releases the old one first; a null result leaves bannerAd
                // unchanged.
                if (bannerAd !== it) bannerAd?.release()
                bannerAd = it
            }
            binding.flBanner.isVisible = this.bannerAd != null
            binding.vBannerLine.isVisible = this.bannerAd != null
            // restartLoadJob suspends, so it is started from a coroutine.
            lifecycleScope.launch { restartLoadJob() }
        }
    }

    override fun onResume() {
        super.onResume()
        showBanner(false)
    }

    // Leaves the screen from the first page; from the last page steps back one page.
    override fun onBackPressed() {
        val displayedChild = binding.viewFlipper.displayedChild
        // With 2 pages, page 0 gets default back handling; page 1 flips back to page 0.
        if (displayedChild + 1 < binding.viewFlipper.childCount) {
            super.onBackPressed()
            return
        }
        EventReporter.trackEvent("HB_QR_How_Scan1", null)
        binding.viewFlipper.setInAnimation(this, R.anim.slide_fade_down_in)
        binding.viewFlipper.setDisplayedChild(displayedChild - 1)
        m_2.r(binding.lottie0)
        val lottie1 = binding.lottie1
        // Any Throwable from pausing is swallowed so the page switch still completes.
        try {
            if (lottie1.isAnimating) {
                lottie1.pauseAnimation()
            }
        } catch (e: Throwable) {
        }
        // The page shown after stepping back is not the last, so the button shows the next label
        // again.
        binding.tvNext.setText(R.string.nxt)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel(null)
        // The session still held is released here, when the screen is destroyed.
        bannerAd?.release()
    }
}
