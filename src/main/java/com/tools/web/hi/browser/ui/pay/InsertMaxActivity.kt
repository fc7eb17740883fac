/*
 * Shows a cached native ad full-screen, like an interstitial, for a placement id passed in the
 * launching intent, and closes itself when no ad can be shown. onCreate sets the status-bar icon
 * colour from night mode, inflates and checks the layout, wires the close button, then hands the
 * ad frame to requestNativeAd, which asks AdManager's native ad manager to render the cached ad.
 * The companion flags and AdManager.insertAdShowing are process-wide state shared with other code.
 * If no ad handle comes back, a NativePlacement event is posted before finishing; otherwise a
 * coroutine runs in the lifecycle scope.
 */
package com.tools.web.hi.browser.ui.pay

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.model.AdFormat
import androidx.activity.enableEdgeToEdge
import app.ads2.AdManager
import ads.DismissListener
import app.adapters.MultiCallback
import app.core2.CallbackAdapter
import androidx.appcompat.app.AppCompatActivity as DownloadFile
import app.delayed.insertMaxFinishCoroutine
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
import app.AppUtils
import app.news.ActionLambda
import app.nativead.NativeAdLayout as NativeAdContainer
import com.facebook.applinks.b_2
import com.openmediation.sdk.api.nativead.AdIconView
import com.openmediation.sdk.api.nativead.MediaView
import com.tools.web.hi.browser.R
import ads.mediation.LoadedAd
import app.coroutines.Coroutines
import app.util.ViewUtils

class InsertMaxActivity : DownloadFile() {

    /**
     * Assigned only after all three required views are found; reading it before that throws, as
     * with any unset lateinit.
     */
    lateinit var binding: b_2
    /**
     * Handle returned by requestNativeAd; null when nothing was shown, released and cleared in
     * onDestroy.
     */
    var nativeAd: LoadedAd? = null
    var adShown = false
    /**
     * Set from the "INSERT_POSITION_ID" extra, or an empty string when the extra is absent.
     */
    var positionId = ""

    companion object {
        /**
         * One-shot: if true at onCreate it is reset to false and the activity finishes before
         * inflating anything, so each setting skips exactly one launch.
         */
        var shouldFinish = false
        var isShowing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isShowing = false
        // Raised before the shouldFinish check; the early-exit branch lowers it again,
        // requestNativeAd sets it to whether an ad was shown, and onDestroy clears it.
        AdManager.insertAdShowing = true

        if (shouldFinish) {
            shouldFinish = false
            AdManager.insertAdShowing = false
            finish()
            return
        }

        // Masking uiMode keeps only the night bits, and anything but UI_MODE_NIGHT_YES counts as
        // light, so with NIGHT_NO or undefined isLightUi is true and dark status-bar icons are
        // requested.
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isLightUi = nightMode != Configuration.UI_MODE_NIGHT_YES

        val window = window
        // API 30+ goes through an insets controller built on the decor view; older releases use
        // AppUtils.setLightStatusBar with the same flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isLightUi) {
                val helper = InsetsHelper(window.decorView)
                val controller: InsetsController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val apiR30InsetsController = ApiR30InsetsController(window.insetsController, helper)
                    apiR30InsetsController.window = window
                    apiR30InsetsController
                } else {
                    LegacyInsetsController(window, helper)
                }
                controller.setLightStatusBars(true)
            } else {
                val helper = InsetsHelper(window.decorView)
                val controller: InsetsController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val apiR30InsetsController = ApiR30InsetsController(window.insetsController, helper)
                    apiR30InsetsController.window = window
                    apiR30InsetsController
                } else {
                    LegacyInsetsController(window, helper)
                }
                controller.setLightStatusBars(false)
            }
        } else {
            AppUtils.setLightStatusBar(getWindow(), isLightUi)
        }

        // Inflated without a parent; it becomes the content view only after the required children
        // are found.
        val root = layoutInflater.inflate(R.layout.promo_item, null, false)
        // Id of the required child checked last; it is the one reported when missing
        var missingId = R.id.view_shadow_bg
        // Children are looked up in the order view_shadow_bg, fl_ad, iv_close_ad; missingId always
        // holds the id being checked, so the exception below names the first absent one.
        if (ViewLookup.findChild(missingId, root) as CardView? != null) {
            missingId = R.id.fl_ad
            val frameLayout = ViewLookup.findChild(missingId, root) as FrameLayout?
            if (frameLayout != null) {
                missingId = R.id.iv_close_ad
                val imageView = ViewLookup.findChild(missingId, root) as AppCompatImageView?
                if (imageView != null) {
                    binding = b_2(20, root as ConstraintLayout, frameLayout, imageView)
                    setContentView(root)

                    // Edge-to-edge is enabled after setContentView, and an insets listener is then
                    // put on the binding's ConstraintLayout.
                    enableEdgeToEdge()

                    InsetsListenerSetter.setListener(binding.u as ConstraintLayout, MultiCallback(8))

                    positionId = intent.getStringExtra("INSERT_POSITION_ID") ?: ""

                    ViewUtils.setOnClick(binding.w as AppCompatImageView, ActionLambda(this, 1))

                    // Whether this screen stays open depends only on this result.
                    nativeAd = requestNativeAd(
                        positionId = positionId,
                        frameLayout = binding.v as FrameLayout,
                        callbackAdapter = CallbackAdapter(this, 14)
                    )

                    // Null covers ads not allowed today, no cached ad and a thrown error; the
                    // event is posted on the bus keyed by the NativePlacement class name with this
                    // placement id.
                    if (nativeAd == null) {
                        EventBus.get<NativePlacement>(NativePlacement::class.java.name)
                            .post(NativePlacement(placement = positionId))
                        finish()
                    } else {
                        // lifecycleScope cancels this coroutine when the activity is destroyed.
                        lifecycleScope.launch { insertMaxFinishCoroutine() }
                    }
                    // Returning here skips the throw below, which is reached only when a required
                    // child is missing.
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Three outcomes: ads not allowed today calls onDismissed and returns null; a cached ad is
     * inflated into native_ad_insert, wrapped and shown in frameLayout as INTER for positionId; no
     * cached ad calls onDismissed and preloads. Any Throwable is reported and triggers a preload,
     * and the result stays null unless showNativeAd had already returned.
     */
    private fun requestNativeAd(
        positionId: String,
        frameLayout: FrameLayout,
        callbackAdapter: CallbackAdapter
    ): LoadedAd? {
        var loadedAd: LoadedAd? = null
        try {
            if (!AdManager.isAdAllowedToday()) {
                callbackAdapter.onDismissed()
            } else if (AdManager.getNativeAdManager().getCachedAd() != null) {
                val nativeView = LayoutInflater.from(this).inflate(R.layout.native_ad_insert, null)

                val adTitle = nativeView.findViewById<View>(R.id.ad_title)
                val adBody = nativeView.findViewById<View>(R.id.ad_body)
                val adCallToAction = nativeView.findViewById<View>(R.id.ad_call_to_action)
                val adMediaView = nativeView.findViewById<MediaView>(R.id.ad_media)
                val nativeAdView = NativeAdContainer(this)
                val adIconView = nativeView.findViewById<AdIconView>(R.id.ad_icon)
                val adFlagView = nativeView.findViewById<View>(R.id.ad_flag)

                // The inflated layout goes into the container first, then each child is registered
                // with its role: title, description, icon, call to action, media and flag.
                nativeAdView.addView(nativeView)
                nativeAdView.setTitleView(adTitle)
                nativeAdView.setDescView(adBody)
                nativeAdView.setAdIconView(adIconView)
                nativeAdView.setCallToActionView(adCallToAction)
                nativeAdView.setMediaView(adMediaView)
                nativeAdView.setAdFlagView(adFlagView)

                // The DismissListener carries both callbackAdapter and positionId, so dismissal
                // reaches this activity's callback with the placement.
                loadedAd = AdManager.getNativeAdManager().showNativeAd(
                    activity = this,
                    parent = frameLayout,
                    nativeAdView = nativeAdView,
                    sceneId = positionId,
                    adFormat = AdFormat.INTER,
                    dismissListener = DismissListener(callbackAdapter, positionId)
                )
                var loaded = loadedAd != null
                // Mirrors whether showNativeAd returned a handle.
                AdManager.insertAdShowing = loaded
            } else {
                // With no cached ad, nothing is shown now and a preload is started for a later
                // request.
                callbackAdapter.onDismissed()
                AdManager.preloadNativeAd()
            }
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            AdManager.preloadNativeAd()
        }
        return loadedAd
    }

    override fun onDestroy() {
        // The handle is destroyed once and then dropped, so a later check sees no ad.
        AdManager.insertAdShowing = false
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }
}
