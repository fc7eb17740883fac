/*
 * Text translation screen. setupViews binds the view model's speaking, input, output and loading
 * LiveData, an AdPlacement event-bus channel, and keyboard and focus listeners to handlers, and
 * initUi starts TransStartupTask. loadBanner requests the HB_Trans_txt_banner banner, which a
 * TransRefreshCoroutine started through startRefreshTimer can reload. Back first hides the soft
 * keyboard, and otherwise shows an interstitial and hands over to AppHelper.showDialogThen;
 * finishWithAd shows one and leaves directly.
 */
package com.tools.web.hi.browser.ui.translate

import app.ads2.AdManager
import app.timer.ActivityTimer
import ads.mediation.AbstractAdSession
import app.background.EventReporter
import android.os.Bundle
import android.os.SystemClock
import android.text.method.LinkMovementMethod
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.BaseViewModel
import com.tools.web.hi.browser.R
import databinding.LayoutBinding
import bus.EventBus
import com.tools.web.hi.browser.app.BaseApplication
import app.browser.ads.AppHelper
import app.download.model.AdPlacement
import app.util.setSafeClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.locale.SpeechManager
import app.ui.binding.MainSheetBinding
import app.translate.TaskAdapter as AdCallbackAdapter
import app.translate.CharCountObserver
import app.translate.ObserverAdapter
import app.translate.ObserverDispatcher
import app.translate.TransActionHandler
import app.translate.TransFocusListener
import app.translate.TransRefreshCoroutine
import app.translate.TransStartupTask
import app.translate.TranslateViewModel2 as TranslateViewModel
import app.translate.WindowInsetsListener

class TransActivity : BaseActivity<MainSheetBinding, TranslateViewModel>() {
    companion object {
        /** Read by callers only to have the class loaded. */
        @JvmField
        val DEFAULT_LIMIT: Int = 0

        /**
         * Lets handlers outside the class reach the binding; it throws if the binding is null.
         */
        @JvmStatic
        fun getBinding(activity: TransActivity): MainSheetBinding {
            return activity.binding!! as MainSheetBinding
        }
    }

    var bannerAd: AbstractAdSession? = null
    /**
     * True after a load that app or lifecycle state blocked, or one that left no ad; false after a
     * request that left bannerAd set.
     */
    var bannerLoaded = true

    var bannerRequested = true
    var lastClickTime = 0L


    override fun setupViews(savedInstanceState: Bundle?) {
        EventReporter.trackEvent("HB_AI_trans_txt", null)
        (binding!! as MainSheetBinding).ivBack.setSafeClick(TransActionHandler(this, 1))

        // AdPlacement events arrive on the bus channel named by the class name and are observed
        // for this activity's lifecycle.
        EventBus.get<AdPlacement>(AdPlacement::class.java.name).observe(this, ObserverDispatcher(this, 0))

        (viewModel as TranslateViewModel).speaking.observe(this, ObserverAdapter(0, TransActionHandler(this, 2)))

        (viewModel as TranslateViewModel).inputActive.observe(this, ObserverAdapter(0, TransActionHandler(this, 3)))
        (viewModel as TranslateViewModel).inputText.observe(this, CharCountObserver(this))

        (viewModel as TranslateViewModel).outputText.observe(this, ObserverAdapter(0, TransActionHandler(this, 4)))

        (viewModel as TranslateViewModel).loadingState.observe(this, ObserverAdapter(0, TransActionHandler(this, 5)))


        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(window, WindowInsetsListener(this, 0))

        (viewModel as TranslateViewModel).leadingIcon = (binding!! as MainSheetBinding).icon11.drawable
        (viewModel as TranslateViewModel).trailingIcon = (binding!! as MainSheetBinding).icon7.drawable

        (binding!! as MainSheetBinding).input.setOnFocusChangeListener(TransFocusListener(this))

        (binding!! as MainSheetBinding).title.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Does nothing once the activity is destroyed or finishing. It calls super.onBackPressed
     * directly, so the keyboard check and dialog in this class's override are skipped.
     */
    fun finishWithAd() {
        if (!isDestroyedOrFinishing()) {
            AdManager.showInterstitialAd(
                this,
                "HB_Trans_back_insert"
            )
            super.onBackPressed()
        }
    }

    var lastRequestTime = 0L

    /**
     * Unlike the language picker, blocked calls here leave banner visibility untouched. The 500 ms
     * debounce runs only after the lifecycle and ActivityTimer checks, so calls blocked by those
     * never move lastClickTime. force is passed on as isFull, and exceptions are caught and
     * dropped.
     */
    fun loadBanner(force: Boolean) {
        runCatching {
            if (!isDestroyedOrFinishing()) {
                if (BaseApplication.inForeground) {
                    bannerLoaded = true
                    return
                }
                if (isPaused) {
                    bannerLoaded = true
                    return
                }

                if (ActivityTimer.isResuming || ActivityTimer.isAssisting || ActivityTimer.isReady || ActivityTimer.inDismiss || ActivityTimer.isLoading) {
                    bannerLoaded = true
                    return
                }

                // Ignore calls less than 500 ms apart
                val now = SystemClock.elapsedRealtime()
                val duration = now - lastClickTime
                // Example: calls at 10000 and 10300 ms give 300, so the second returns with
                // bannerLoaded unchanged. The first call to get here sees the whole uptime, since
                // lastClickTime starts at 0.
                val needReload = duration in 1L..499L
                lastClickTime = now
                if (needReload) return

                bannerLoaded = false
                // The previous request time goes to the callback adapter before lastRequestTime
                // moves to now.
                val lastReq = lastRequestTime
                lastRequestTime = SystemClock.elapsedRealtime()
                (binding!! as MainSheetBinding).flBanner.isVisible = true
                (binding!! as MainSheetBinding).vBannerLine.isVisible = true
                bannerRequested = true

                val container = (binding!! as MainSheetBinding).flBanner
                val hasAd =
                    AdManager.showBannerAd(
                        this,
                        container,
                        placementId = "HB_Trans_txt_banner",
                        isFull = force,
                        useTemplate = true,
                        onBannerEvent = AdCallbackAdapter(this, lastReq, 1)
                    )
                // A null result keeps the old session; a different session replaces it only after
                // the old one is released.
                if (hasAd != null) {
                    if (bannerAd !== hasAd) bannerAd?.release()
                    bannerAd = hasAd
                }
                val adShow = bannerAd != null
                (binding!! as MainSheetBinding).flBanner.isVisible = adShow
                (binding!! as MainSheetBinding).vBannerLine.isVisible = adShow
                // With no ad at all the container is hidden and bannerLoaded is set true.
                bannerLoaded = !adShow
            }
        }.onFailure { t ->
            t.message
        }
    }


    var refreshJob: Job? = null


    /**
     * At most one refresh coroutine runs; calls made while one is active are ignored, including
     * their interval and isFull.
     */
    fun startRefreshTimer(refreshInterval: Long, isFull: Boolean) {
        if (refreshJob?.isActive != true) {
            refreshJob = lifecycleScope.launch(
                block = TransRefreshCoroutine(refreshInterval, this, isFull, null)
            )
        }
    }


    override fun onBackPressed() {
        // While the soft keyboard shows, back only hides it and no interstitial is shown.
        if (com.blankj.utilcode.util.KeyboardUtils.isSoftInputVisible(this)) {
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)
        } else {
            // The interstitial is asked to show at once. Its result is passed to showDialogThen as
            // adShown, with TransActionHandler as the step to run afterwards.
            val ad = AdManager.showInterstitialAd(
                this,
                "HB_Trans_back_insert",
                showNow = true
            )
            AppHelper.showDialogThen(
                activity = this,
                adShown = ad,
                force = false,
                then = TransActionHandler(this, 0)
            )
        }
    }


    /**
     * The refresh job and banner session are cleaned up after the base class's onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        refreshJob?.cancel(null)
        bannerAd?.release()
    }

    override fun onResume() {
        super.onResume()
        (viewModel as TranslateViewModel).speaking.l(false) // Always reset speaking to false
    }


    /**
     * Clears SpeechManager.currentText when it holds text, then stops the TTS engine if one
     * exists.
     */
    private fun stopSpeaking() {
        if (SpeechManager.currentText.isNotEmpty()) {
            SpeechManager.currentText = ""
        }
        SpeechManager.tts?.stop()
    }

    /**
     * Speech stops whenever the screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        stopSpeaking()
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[TranslateViewModel::class.java]
    }

    override fun createBinding(): LayoutBinding {
        return LayoutBinding.inflateLayout(layoutInflater, R.layout.activity_trans, null, false, null) as MainSheetBinding
    }

    /**
     * Startup work runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
     */
    override fun initUi() {
        lifecycleScope.launch(block = TransStartupTask(this, null))
    }
}
