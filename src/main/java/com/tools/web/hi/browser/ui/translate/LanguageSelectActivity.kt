/*
 * Lets the user pick a translation language for one side while showing a banner ad.
 * startLanguageSelect packs the codes and a side flag into the intent, and initUi hands them to
 * the view model's sync. loadBanner either only syncs banner visibility or requests a banner from
 * AdManager. onResume either reloads the banner now or starts a LanguageSelectPoller job for what
 * is left of the 20 s interval, and onPause and onDestroy cancel that job.
 */
package com.tools.web.hi.browser.ui.translate

import app.ads2.AdManager
import app.timer.ActivityTimer
import ads.mediation.AbstractAdSession
import android.os.Bundle
import android.os.SystemClock
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.BaseViewModel
import com.tools.web.hi.browser.R
import databinding.LayoutBinding
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.locale.TranslateManager
import app.ui.binding.SearchBarBinding as BindLanguageSelectBinding
import app.translate.TaskAdapter as AdCallbackAdapter
import app.translate.LambdaObserver
import app.translate.LanguageScrollListener
import app.translate.LanguageSelectPoller
import app.translate.TranslateViewModel3 as LanguageSelectViewModel
import app.translate.SwitchLambda

class LanguageSelectActivity : BaseActivity<BindLanguageSelectBinding, LanguageSelectViewModel>() {
    companion object {
        /**
         * Opens the language picker for the source side (pickSource) or the target side, starting
         * from the given codes; initUi hands the extras to the view model's sync in this order.
         */
        @JvmStatic
        fun startLanguageSelect(activity: android.app.Activity, sourceLang: String, targetLang: String, pickSource: Boolean) {
            val intent = android.content.Intent(activity, LanguageSelectActivity::class.java)
                .putExtra("uwrqwhweer", pickSource)
                .putExtra("nejrtkhqwer", sourceLang)
                .putExtra("iojiogjald", targetLang)
                .putExtra("pirtoiwaht", true)
            activity.startActivity(intent)
        }
    }


    var bannerAd: AbstractAdSession? = null
    /**
     * True after a load that app or lifecycle state blocked, or one that left no ad. onResume
     * reloads at once when this is true and a refresh job is still active.
     */
    var bannerLoaded = true

    var bannerRequested = true
    var lastClickTime = 0L


    override fun setupViews(savedInstanceState: Bundle?) {
        (viewModel as LanguageSelectViewModel).progress.observe(this, LambdaObserver(SwitchLambda(this, 0)))

        (binding!! as BindLanguageSelectBinding).suggestionList.setOnScrollListener(
            LanguageScrollListener(this)
        )
        (binding!! as BindLanguageSelectBinding).suggestionList.itemAnimator = null
    }


    /**
     * elapsedRealtime of the last real showBannerAd request; it stays 0 until one is made.
     */
    var lastRequestTime = 0L

    /**
     * force is passed on as isFull. Any exception inside is caught and dropped, which leaves
     * whatever visibility was last set.
     */
    fun loadBanner(force: Boolean) {
        runCatching {
            if (!isDestroyedOrFinishing()) {
                // While BaseApplication.inForeground is true no request is made: visibility is
                // synced and bannerLoaded is set true.
                if (BaseApplication.inForeground) {
                    val adShow = bannerAd != null
                    (binding!! as BindLanguageSelectBinding).flBanner.isVisible = adShow
                    (binding!! as BindLanguageSelectBinding).vBannerLine.isVisible = adShow
                    bannerLoaded = true
                    return
                }
                // Calls less than 500 ms apart only refresh the banner visibility
                val now = SystemClock.elapsedRealtime()
                val duration = now - lastClickTime
                // On the first call lastClickTime is 0, so duration is the whole uptime and the
                // load goes on. Calls at 10000 and 10300 ms give 300, so the second is cut short
                // without touching bannerLoaded. Gaps of 0 ms, or of 500 ms and more, go on.
                val needReload = duration in 1L..499L
                lastClickTime = now
                if (needReload) {
                    val adShow = bannerAd != null
                    (binding!! as BindLanguageSelectBinding).flBanner.isVisible = adShow
                    (binding!! as BindLanguageSelectBinding).vBannerLine.isVisible = adShow
                    return
                }
                if (isPaused) {
                    val adShow = bannerAd != null
                    (binding!! as BindLanguageSelectBinding).flBanner.isVisible = adShow
                    (binding!! as BindLanguageSelectBinding).vBannerLine.isVisible = adShow
                    bannerLoaded = true
                    return
                }
                if (ActivityTimer.isResuming || ActivityTimer.isAssisting || ActivityTimer.isReady || ActivityTimer.inDismiss || ActivityTimer.isLoading) {
                    val adShow = bannerAd != null
                    (binding!! as BindLanguageSelectBinding).flBanner.isVisible = adShow
                    (binding!! as BindLanguageSelectBinding).vBannerLine.isVisible = adShow
                    bannerLoaded = true
                    return
                }
                // The previous request time is kept for the callback adapter before
                // lastRequestTime moves to now.
                bannerLoaded = false
                val lastReq = lastRequestTime
                lastRequestTime = SystemClock.elapsedRealtime()
                (binding!! as BindLanguageSelectBinding).flBanner.isVisible = true
                (binding!! as BindLanguageSelectBinding).vBannerLine.isVisible = true
                bannerRequested = true

                val container = (binding!! as BindLanguageSelectBinding).flBanner
                // sourceSelected true picks the from-side placement and false the to-side one. A
                // null value makes the Boolean cast throw; runCatching swallows it, leaving the
                // container shown and bannerLoaded false.
                val hasAd = AdManager.showBannerAd(
                    this,
                    container,
                    placementId = if ((viewModel as LanguageSelectViewModel).sourceSelected.value as Boolean) {
                        "HB_Trans_Lang_from_banner"
                    } else {
                        "HB_Trans_Lang_to_banner"
                    },
                    isFull = force,
                    useTemplate = false,
                    onBannerEvent = AdCallbackAdapter(this, lastReq, 0)
                )
                // A null result keeps the old session; a different session replaces it only after
                // the old one is released.
                if (hasAd != null) {
                    if (bannerAd !== hasAd) bannerAd?.release()
                    bannerAd = hasAd
                }
                val adShow = bannerAd != null
                (binding!! as BindLanguageSelectBinding).flBanner.isVisible = adShow
                (binding!! as BindLanguageSelectBinding).vBannerLine.isVisible = adShow
                // With no ad at all the container is hidden and bannerLoaded becomes true, so a
                // later resume with a running job retries.
                bannerLoaded = !adShow
            }
        }.onFailure { t ->
            t.message
        }
    }


    var refreshJob: Job? = null

    /**
     * At most one poller job runs; calls made while one is active are ignored.
     */
    fun scheduleBannerRefresh(refreshInterval: Long) {
        if (refreshJob?.isActive != true) {
            refreshJob = lifecycleScope.launch(
                block = LanguageSelectPoller(refreshInterval, this, null)
            )
        }
    }

    override fun onDestroy() {
        refreshJob?.cancel(null)
        bannerAd?.release()
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        refreshJob?.cancel(null)
    }


    override fun onResume() {
        super.onResume()
        runCatching {
            // The banner is refreshed every 20 seconds
            val interval = 20000L
            // Example: a last request 15000 ms ago gives delay 5000, and one 25000 ms ago gives
            // -5000, which is passed on as is.
            val elapsed = SystemClock.elapsedRealtime() - lastRequestTime
            val delay = interval - elapsed
            if (refreshJob?.isActive == true) {
                // With a job still running, the banner reloads now only if the interval is over,
                // the last attempt left no ad, or bannerRequested is false. The old job is
                // cancelled so a fresh 20 s one can start.
                if (delay <= 0L || bannerLoaded || !bannerRequested) {
                    refreshJob?.cancel(null)
                    loadBanner(false)
                    scheduleBannerRefresh(20000L)
                }
            } else {
                scheduleBannerRefresh(delay)
            }
        }.onFailure { t ->
            t.message
        }
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this)[LanguageSelectViewModel::class.java]
    }

    override fun createBinding(): LayoutBinding {
        return LayoutBinding.inflateLayout(layoutInflater, R.layout.activity_language_select, null, false, null) as BindLanguageSelectBinding
    }


    /**
     * Extras written by startLanguageSelect land here as targetLang in from, sourceLang in to,
     * pickSource in toUse and the fixed true in fromUse. Missing strings fall back to
     * TranslateManager, and missing flags to true.
     */
    override fun initUi() {
        intent?.let { intent ->
            val from = intent.getStringExtra("iojiogjald")
                ?: TranslateManager.sourceLang
            val to = intent.getStringExtra("nejrtkhqwer")
                ?: TranslateManager.targetLang
            val fromUse = intent.getBooleanExtra("pirtoiwaht", true)
            val toUse = intent.getBooleanExtra("uwrqwhweer", true)
            (viewModel as LanguageSelectViewModel).sync(
                toUse,
                to,
                from,
                fromUse
            )
        }
    }

    var bannerMode = 0
}
