/*
 * Shows a cached native ad as an app-open splash screen under the fixed scene
 * AdManager.OPEN_AD_SCENE_ID, and leaves as soon as none is available. onCreate marks the app as
 * in the foreground, sets status-bar icon colour for night mode, checks six required views of
 * splash_item, tracks an open event, then lets requestNativeSplash render the cached ad into the
 * ad frame. The companion shouldSkip is a one-shot flag consumed at the next create, and
 * BaseApplication.inForeground is set true on create and false on skip, in onStop and in
 * finishSplash. With no ad handle, a NativePlacement event for the open scene is posted and the
 * activity finishes; otherwise splashMaxFinishCoroutine runs in the lifecycle scope.
 */
package com.tools.web.hi.browser.ui.pay

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import banner.BannerCallback
import app.model.AdFormat
import androidx.activity.enableEdgeToEdge
import app.ads2.AdManager
import ads.InitCallbackHolder
import app.adapters.MultiCallback
import app.background.EventReporter
import com.facebook.applinks.b_2
import app.delayed.logCoroutine
import app.delayed.splashMaxFinishCoroutine
import kotlinx.coroutines.launch
import app.download.model.NativePlacement
import errors.ErrorReporter
import bus.EventBus
import insets.ApiR30InsetsController
import control.InsetsController
import insets.InsetsHelper
import insets.InsetsListenerSetter
import insets.LegacyInsetsController
import views.ViewLookup
import androidx.appcompat.app.AppCompatActivity as DownloadFile
import app.AppUtils
import app.news.ActionLambda
import app.nativead.NativeAdLayout as NativeAdContainer
import com.openmediation.sdk.api.nativead.AdIconView
import com.openmediation.sdk.api.nativead.MediaView
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import ads.mediation.LoadedAd
import app.coroutines.Coroutines
import app.util.ViewUtils

class SplashMaxActivity : DownloadFile() {

    companion object {
        /**
         * One-shot: when true at onCreate it is reset and the activity finishes without inflating
         * any layout.
         */
        var shouldSkip = false
        var isShowing = false
    }

    /**
     * Destroyed in onDestroy but not set back to null.
     */
    var nativeAd: LoadedAd? = null
    lateinit var binding: b_2
    var adShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the skip check; the skip branch clears it again before finishing.
        BaseApplication.inForeground = true
        isShowing = false

        if (shouldSkip) {
            shouldSkip = false
            BaseApplication.inForeground = false
            finish()
        } else {
            // Only UI_MODE_NIGHT_YES counts as dark; the light-status-bar flag is its negation, so
            // NIGHT_NO gives isDarkMode false and dark icons.
            val nightMode = resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
            val isDarkMode = nightMode == Configuration.UI_MODE_NIGHT_YES
            val window = window

            // API 30+ uses an insets controller on the decor view; older releases use
            // AppUtils.setLightStatusBar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!isDarkMode) {
                    val helper = InsetsHelper(window.decorView)
                    val controller: InsetsController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val c = ApiR30InsetsController(window.insetsController, helper)
                        c.window = window
                        c
                    } else {
                        LegacyInsetsController(window, helper)
                    }
                    controller.setLightStatusBars(true)
                } else {
                    val helper = InsetsHelper(window.decorView)
                    val controller: InsetsController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val c = ApiR30InsetsController(window.insetsController, helper)
                        c.window = window
                        c
                    } else {
                        LegacyInsetsController(window, helper)
                    }
                    controller.setLightStatusBars(false)
                }
            } else {
                AppUtils.setLightStatusBar(getWindow(), !isDarkMode)
            }

            // Inflated with no parent and used as content only after every required child is
            // found.
            val root = layoutInflater.inflate(R.layout.splash_item, null, false)
            // Id of the required child checked last; it is the one reported when missing
            var missingId = R.id.cl_top
            // Lookups run in the order cl_top, fl_ad, iv_google_logo, iv_google_ad_card,
            // tv_google_ad_notification, txt_title; only cl_top and fl_ad are kept, and the other
            // four only have to exist.
            val clTop = ViewLookup.findChild(missingId, root) as ConstraintLayout?
            if (clTop != null) {
                missingId = R.id.fl_ad
                val flAd = ViewLookup.findChild(missingId, root) as FrameLayout?
                if (flAd != null) {
                    missingId = R.id.iv_google_logo
                    if (ViewLookup.findChild(missingId, root) as AppCompatImageView? != null) {
                        missingId = R.id.iv_google_ad_card
                        if (ViewLookup.findChild(missingId, root) as AppCompatImageView? != null) {
                            missingId = R.id.tv_google_ad_notification
                            if (ViewLookup.findChild(missingId, root) as AppCompatTextView? != null) {
                                missingId = R.id.txt_title
                                if (ViewLookup.findChild(missingId, root) as AppCompatTextView? != null) {
                                    // Built only once all six checks pass, so the binding is never
                                    // set for an incomplete layout.
                                    binding = b_2(21, root as ConstraintLayout, clTop, flAd)
                                    setContentView(root)

                                    enableEdgeToEdge()

                                    // Edge-to-edge comes after setContentView, then an insets
                                    // listener goes on the binding's ConstraintLayout.
                                    InsetsListenerSetter.setListener(binding.u as ConstraintLayout, MultiCallback(9))

                                    // A click handler is set on the binding's ConstraintLayout.
                                    ViewUtils.setOnClick(binding.v as ConstraintLayout, ActionLambda(this, 2))

                                    // Tracked with null parameters before any ad is requested, so
                                    // it is logged whether or not an ad appears.
                                    EventReporter.trackEvent("HB_opennass1", null)

                                    nativeAd = requestNativeSplash(
                                        frameLayout = binding.w as FrameLayout,
                                        callback = BannerCallback(this, 13)
                                    )

                                    // Null means ads not allowed today, no cached ad, or a thrown
                                    // error; the event carries the fixed open scene id rather than
                                    // a per-launch placement.
                                    if (nativeAd == null) {
                                        EventBus.get<NativePlacement>(NativePlacement::class.java.name)
                                            .post(NativePlacement(placement = AdManager.OPEN_AD_SCENE_ID))
                                        // Calls the platform finish directly; unlike finishSplash
                                        // it neither clears inForeground nor launches
                                        // logCoroutine.
                                        super.finish()
                                    } else {
                                        // Runs in lifecycleScope, so it is cancelled when the
                                        // activity is destroyed.
                                        lifecycleScope.launch { splashMaxFinishCoroutine() }
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }

            // Reached only when a required child is missing; getResourceName turns the id into its
            // resource name for the message.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
    }

    /**
     * Renders the cached native ad as an OPEN-format ad in frameLayout and returns its handle, or
     * null. When ads are not allowed today it only calls onDismissed; when allowed but nothing is
     * cached it calls onDismissed and also preloads. The check order matters: a disallowed day
     * never starts a preload here.
     */
    private fun requestNativeSplash(
        frameLayout: FrameLayout,
        callback: BannerCallback
    ): LoadedAd? {
        var result: LoadedAd? = null
        try {
            if (AdManager.isAdAllowedToday()) {
                if (AdManager.getNativeAdManager().getCachedAd() == null) {
                    callback.onDismissed()
                    AdManager.preloadNativeAd()
                } else {
                    // Inflated without a parent and added to the container, which is then told
                    // which child is title, description, icon, call to action, media and flag.
                    val adView = LayoutInflater.from(this).inflate(R.layout.native_ad_splash, null)
                    val adTitle = adView.findViewById<View>(R.id.ad_title)
                    val adBody = adView.findViewById<View>(R.id.ad_body)
                    val adCallToAction = adView.findViewById<View>(R.id.ad_call_to_action)
                    val adMediaView = adView.findViewById<MediaView>(R.id.ad_media)
                    val nativeAdView = NativeAdContainer(this)
                    val adIconView = adView.findViewById<AdIconView>(R.id.ad_icon)
                    val adFlagView = adView.findViewById<View>(R.id.ad_flag)

                    nativeAdView.addView(adView)
                    nativeAdView.setTitleView(adTitle)
                    nativeAdView.setDescView(adBody)
                    nativeAdView.setAdIconView(adIconView)
                    nativeAdView.setCallToActionView(adCallToAction)
                    nativeAdView.setMediaView(adMediaView)
                    nativeAdView.setAdFlagView(adFlagView)

                    // Dismissal is routed through an InitCallbackHolder wrapping the given
                    // callback.
                    result = AdManager.getNativeAdManager().showNativeAd(
                        activity = this,
                        parent = frameLayout,
                        nativeAdView = nativeAdView,
                        sceneId = AdManager.OPEN_AD_SCENE_ID,
                        adFormat = AdFormat.OPEN,
                        dismissListener = InitCallbackHolder(callback, 3)
                    )
                }
            } else {
                callback.onDismissed()
            }
        } catch (e: Throwable) {
            // A failure is tracked as its own event, reported and followed by a preload; result
            // stays null unless showNativeAd had already returned.
            EventReporter.trackEvent("HB_opennaer", null)
            ErrorReporter.report(e)
            AdManager.preloadNativeAd()
        }
        return result
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    override fun onStop() {
        val appState = BaseApplication.appState
        // Leaving the foreground clears the flag set in onCreate, whether or not finishSplash ran.
        BaseApplication.inForeground = false
        super.onStop()
    }

    /**
     * Clears inForeground and launches logCoroutine on Coroutines.mainScope, which is not tied to
     * this activity's lifecycleScope and so is not cancelled by onDestroy, then finishes via the
     * platform finish.
     */
    fun finishSplash() {
        BaseApplication.inForeground = false
        Coroutines.mainScope().launch { logCoroutine() }
        super.finish()
    }
}
