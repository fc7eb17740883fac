/*
 * Runs the chat-style translation screen: it reports an opening event, recreates the shared
 * text-to-speech engine, attaches a chat adapter to the included list and ties banner ads to
 * view-model events. updateBannerVisibility either mirrors whether a banner object is held or,
 * once every gate passes, requests a new banner and stores the request time. scheduleBannerRefresh
 * launches a delayed refresh only when no refresh job is active; onPause cancels that job and
 * onResume reschedules it from what is left of a 20-second cycle. bannerPending, bannerLoadOk and
 * lastBannerLoadTime are the state these methods share.
 */
package com.tools.web.hi.browser.ui.translate

import android.os.Bundle
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.AdManager
import app.background.EventReporter
import ads.mediation.BannerAd
import app.base.BaseActivity
import app.util2.AppUtils
import app.ui.binding.TransChatBinding as AudioPlaylistJob
import app.util.setOnClick
import app.locale.SpeechManager
import app.locale.TtsInitListener
import app.timer.ActivityTimer
import app.translate.ObserverAdapter
import app.translate.TaskAdapter
import app.translate.TaskRunner
import app.ui.binding.ListPanelBinding
import app.translate.TranslateViewModel
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TransChatActivity : BaseActivity<AudioPlaylistJob, TranslateViewModel>() {
    companion object {
        /** Read by callers only to have the class loaded. */
        @JvmField
        val initMarker: Int = 0
    }

    /**
     * The one delayed refresh coroutine; a new one is launched only after this is null, finished
     * or cancelled.
     */
    private var bannerJob: Job? = null
    /**
     * Elapsed-realtime millis of the last banner request, 0 before any, so the first onResume
     * finds the 20-second cycle already over.
     */
    internal var lastBannerLoadTime = 0L
    /**
     * Time of the previous call that got past the foreground check, used only for the 500 ms
     * throttle.
     */
    private var lastUpdateTime = 0L
    internal var bannerAd: BannerAd? = null

    private val chatAdapter by lazy { ChatAdapter(this) }
    private val layoutManager by lazy { LinearLayoutManager(this) }

    /** The chat list the layout includes, bound to the view model's conversation. */
    @JvmField
    internal val bindingLazy = lazy<ListPanelBinding> { binding.chatList }

    /**
     * True while a banner update was put off or no banner is held; onResume then forces a fresh
     * request.
     */
    internal var bannerPending = true

    internal var bannerLoadOk = true

    override fun setupViews(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("HB_AI_trans_dialog", null)
        // 初始化 TextToSpeech
        SpeechManager.tts?.shutdown()
        SpeechManager.tts = TextToSpeech(AppUtils.getApplication(), TtsInitListener(),
            "com.google.android.tts")
        binding.ivSetting.setOnClick {
            updateBannerVisibility(false)
        }
        bindingLazy.value.recyclerView.layoutManager = layoutManager
        bindingLazy.value.recyclerView.adapter = chatAdapter
        onBackPressedDispatcher.addCallback {
            finish()
        }
    }

    /**
     * 更新 Banner 的显示状态
     */
    fun updateBannerVisibility(isRefresh: Boolean) {
        try {
            // Views must not be touched once the activity is going away.
            if (isDestroyedOrFinishing) return
            val isInForeground = BaseApplication.inForeground
            // In the foreground no request is made; the views only follow whether a banner object
            // is held, and the update is marked pending.
            if (isInForeground) {
                val hasAd = bannerAd != null
                binding.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
                bannerPending = true
                return
            }

            val currentTime = SystemClock.elapsedRealtime()
            val lastTimeInBackground = currentTime - lastUpdateTime
            lastUpdateTime = currentTime

            // 距上次调用不足 500 毫秒时不请求新的 Banner
            if (lastTimeInBackground in 1..499) {
                val hasAd = bannerAd != null
                binding.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
                return
            }

            if (isPaused) {
                val hasAd = bannerAd != null
                binding.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
                bannerPending = true
                return
            }

            // A full-screen ad or splash being shown defers the request and keeps it pending.
            val shouldHideBanner = ActivityTimer.isOpenAdShowing || ActivityTimer.isInterstitialShowing ||
                    ActivityTimer.isRewardedAdShowing || ActivityTimer.isFullScreenNativeShowing ||
                    ActivityTimer.isSplashShowing
            if (shouldHideBanner) {
                val hasAd = bannerAd != null
                binding.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
                bannerPending = true
                return
            }
            if (ActivityTimer.isBannerPaused) {
                val hasAd = bannerAd != null
                binding.flBanner.visibility = if (hasAd) View.VISIBLE else View.GONE
                binding.vBannerLine.visibility = if (hasAd) View.VISIBLE else View.GONE
                bannerPending = true
                return
            }

            bannerPending = false

            // The previous request time is kept for TaskAdapter before being overwritten with now.
            val lastFetchTime = lastBannerLoadTime
            lastBannerLoadTime = SystemClock.elapsedRealtime()

            // The container is shown before the request so the ad has a visible place to load
            // into.
            binding.flBanner.visibility = View.VISIBLE
            binding.vBannerLine.visibility = View.VISIBLE

            bannerLoadOk = true
            val adContainer = binding.flBanner
            val hasAd = AdManager.showBannerAd(this, adContainer, "HB_Trans_dia_banner", isRefresh,
                false, TaskAdapter(this, lastFetchTime, 2))
            // A null result keeps the banner already held; a different non-null one replaces it,
            // and the old one is released first.
            if (hasAd != null) {
                if (bannerAd !== hasAd) bannerAd?.release()
                bannerAd = hasAd
            }

            val hasBanner = bannerAd != null
            binding.flBanner.visibility = if (hasBanner) View.VISIBLE else View.GONE
            binding.vBannerLine.visibility = if (hasBanner) View.VISIBLE else View.GONE
            // With no banner held the update stays pending, so the next onResume retries.
            bannerPending = !hasBanner
        } catch (e: Throwable) {
            // Any error is swallowed, leaving visibility as last set.
            e.message
        }
    }

    fun scheduleBannerRefresh(delayMillis: Long) {
        // A refresh already waiting is left alone, so repeated calls do not stack coroutines.
        if (bannerJob?.isActive != true) {
            bannerJob = lifecycleScope.launch {
                delay(delayMillis)
                updateBannerVisibility(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bannerJob?.cancel()
        bannerAd?.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops the waiting refresh; onResume works out a new delay.
        bannerJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        try {
            val currentTime = SystemClock.elapsedRealtime()
            val timeSinceLastFetch = currentTime - lastBannerLoadTime  // 这个是毫秒

            // 距离下次刷新的剩余时间（20 秒间隔）
            val timeUntilNextFetch = 20000 - timeSinceLastFetch

            if (bannerJob?.isActive == true) {
                // A live job is replaced only when the cycle is already over, an update is pending
                // or the last load was not marked ok; it then refreshes now and waits a full 20 s.
                if (timeUntilNextFetch <= 0 || bannerPending || !bannerLoadOk) {
                    bannerJob?.cancel()
                    updateBannerVisibility(false)
                    scheduleBannerRefresh(20000L)
                }
            } else {
                scheduleBannerRefresh(timeUntilNextFetch)
            }
        } catch (e: Throwable) {
            e.message
        }
    }

    override fun createViewModel(): TranslateViewModel {
        return ViewModelProvider(this)[TranslateViewModel::class.java]
    }

    override fun createBinding(): AudioPlaylistJob {
        return AudioPlaylistJob.inflate(layoutInflater)
    }

    override fun initUi() {
        viewModel.loadingState.observe(this, ObserverAdapter(1) {
            // Each emitted value is passed on as isRefresh.
            updateBannerVisibility(it)
        })
        viewModel.finishedFlag.observe(this, ObserverAdapter(1) {
            // The delay never ends in practice; the job only keeps scheduleBannerRefresh from
            // launching another while it stays active.
            scheduleBannerRefresh(Long.MAX_VALUE)
            // The finished item is in the history now: the list scrolls to its end.
            binding.root.post(TaskRunner(this, 0))
        })
        viewModel.pendingFlag.observe(this, ObserverAdapter(1) {
        })
    }
}
