/*
 * Hosts an AI chat screen whose category comes from the KEY_AI_TYPE extra: the code is stored on
 * ChatViewModel, known codes are reported as analytics events, and loadWelcome follows, both on
 * creation and on every new intent. The screen also keeps a bottom banner ad refreshed about every
 * 20 seconds. onResume schedules updateBanner through refreshJob using the time left since
 * lastAdTime, onPause cancels the pending refresh, and onDestroy releases the ad. While a request
 * is skipped, needsReload stays set so the next onResume reloads at once.
 */
package com.tools.web.hi.browser.ui.ai

import app.ads2.AdManager
import app.ai.AiChatCallback
import app.ai.ChatViewModel
import app.background.EventReporter
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.ui.binding.SearchBarBinding2
import com.tools.web.hi.browser.app.BaseApplication
import bus.EventBus
import insets.InsetsHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.mediation.AbstractAdSession
import app.download.model.AdPlacement
import app.translate.TaskAdapter as BannerCallback
import support.ChatEventObserver
import support.LazyInitializer
import app.timer.ActivityTimer

open class AiChatActivity : BaseActivity<SearchBarBinding2, ChatViewModel>() {
    var sessionId: String? = null

    /**
     * Holds at most one pending refresh; scheduleBannerRefresh starts none while this one is
     * active.
     */
    var refreshJob: Job? = null
    /**
     * elapsedRealtime of the last banner request; onResume measures the 20 second interval from
     * it.
     */
    var lastAdTime = 0L
    /**
     * elapsedRealtime of the previous updateBanner call that got past the first checks.
     */
    var lastTapTime = 0L

    /**
     * Current banner session; a replaced one is released in updateBanner and the last one in
     * onDestroy.
     */
    var bannerAd: AbstractAdSession? = null

    init {
        // The lazy value is never read
        lazy(LazyInitializer(this, 21))
    }

    /**
     * Set when a refresh was skipped or gave no banner, which makes onResume reload immediately.
     */
    var needsReload = true
    var bannerPending = true

    /**
     * A delay of zero or less makes delay return at once, so the refresh runs right away. The job
     * runs updateBanner(true) once and does not reschedule itself.
     */
    fun scheduleBannerRefresh(delayMillis: Long) {
        val job = refreshJob
        if (job == null || !job.isActive) {
            refreshJob = lifecycleScope.launch {
                delay(delayMillis)
                updateBanner(true)
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentView, InsetsHandler(this, 5))
    }

    /**
     * A missing extra defaults to 20. Any code is stored, but only the six listed ones report an
     * event.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) return

        val type = intent.getIntExtra(
            "KEY_AI_TYPE",
            20
        )

        viewModel.categoryCode = type
        when (viewModel.categoryCode) {
            20 -> {
                EventReporter.trackEvent("HB_AI_Tarot_enter", null)
            }

            21 -> {
                EventReporter.trackEvent("HB_AI_Horoscope_enter", null)
            }

            30 -> {
                EventReporter.trackEvent("HB_AI_wrting_polish", null)
            }

            31 -> {
                EventReporter.trackEvent("HB_AI_wrting_expand", null)
            }

            32 -> {
                EventReporter.trackEvent("HB_AI_wrting_abbreviate", null)
            }

            33 -> {
                EventReporter.trackEvent("HB_AI_wrting_continue", null)
            }
        }
    }

    override fun initUi() {
        viewModel.isTyping.observe(
            this, AiChatCallback(this, 0)
        )
        viewModel.limitEvent.observe(
            this, AiChatCallback(this, 1)
        )
        EventBus.get<AdPlacement>(AdPlacement::class.java.name).observe(this, ChatEventObserver(this, 9))
        // handleIntent runs before loadWelcome, so categoryCode is already set when loadWelcome is
        // called.
        handleIntent(intent)
        viewModel.loadWelcome()
    }

    fun updateBanner(
        isRefresh: Boolean,
    ) {
        try {
            if (isDestroyedOrFinishing) {
                return
            }
            if (BaseApplication.inForeground) {
                binding.flBanner.isVisible = bannerAd != null
                binding.vBannerLine.isVisible = bannerAd != null
                needsReload = true
                return
            }
            val now = SystemClock.elapsedRealtime()
            // Calls 1 to 499 ms apart only sync visibility: at 10,000 and 10,300 ms the gap is
            // 300, so the second call requests nothing. A gap of 0 lies outside the range and does
            // request.
            val recentlyTapped = now - lastTapTime in 1L..499L
            lastTapTime = now

            when {
                recentlyTapped -> binding.run {
                    flBanner.isVisible = bannerAd != null
                    vBannerLine.isVisible = bannerAd != null
                }

                // While paused no request is made; needsReload lets onResume reload.
                isPaused -> binding.run {
                    flBanner.isVisible = bannerAd != null
                    vBannerLine.isVisible = bannerAd != null
                    needsReload = true
                }

                // No banner request while any full-screen ad or the splash is showing.
                ActivityTimer.isInterstitialShowing || ActivityTimer.isOpenAdShowing ||
                    ActivityTimer.isRewardedAdShowing || ActivityTimer.isFullScreenNativeShowing ||
                    ActivityTimer.isSplashShowing -> binding.run {
                    flBanner.isVisible = bannerAd != null
                    vBannerLine.isVisible = bannerAd != null
                    needsReload = true
                }

                else -> {
                    needsReload = false
                    // The time of the previous request goes to the callback before lastAdTime is
                    // reset.
                    val prev = lastAdTime
                    lastAdTime = SystemClock.elapsedRealtime()
                    binding.run {
                        flBanner.isVisible = true
                        vBannerLine.isVisible = true
                    }
                    bannerPending = true
                    AdManager.showBannerAd(
                        this,
                        binding.flBanner,
                        "HB_Trans_AI_banner",
                        isRefresh,
                        false,
                        BannerCallback(this, prev, 9),
                    )?.let {
                        // A different returned session releases the old one; a null return keeps
                        // the current banner.
                        if (bannerAd !== it) bannerAd?.release()
                        bannerAd = it
                    }
                    val hasBanner = bannerAd != null
                    binding.flBanner.isVisible = hasBanner
                    binding.vBannerLine.isVisible = hasBanner
                    // With no banner, needsReload stays true so the next onResume tries again.
                    needsReload = !hasBanner
                }
            }
        } catch (ex: Throwable) {
            ex.message
        }
    }

    override fun createViewModel(): ChatViewModel {
        val provider = ViewModelProvider(this)
        return provider[ChatViewModel::class.java]
    }

    override fun createBinding(): SearchBarBinding2 = SearchBarBinding2.inflate(layoutInflater)

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
        viewModel.loadWelcome()
    }

    override fun onPause() {
        super.onPause()
        // No refresh fires while paused; onResume reschedules from lastAdTime.
        refreshJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        try {
            val now = SystemClock.elapsedRealtime()
            // Example: last request at 100,000 ms and now 112,000 gives 8,000, so the refresh
            // comes in 8 seconds; 25 seconds after the request the value is negative and the
            // refresh runs at once.
            val remaining = 20000L - (now - lastAdTime)
            if (refreshJob?.isActive != true) {
                scheduleBannerRefresh(remaining)
            } else if (remaining <= 0L || needsReload || !bannerPending) {
                refreshJob?.cancel()
                this.updateBanner(false)
                scheduleBannerRefresh(20000L)
            }
        } catch (ex: Throwable) {
            ex.message
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshJob?.cancel()
        bannerAd?.release()
    }
}
