package ads.mediation

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Takes the native ad an AdMob load of [adUnitId] filled (NativeAdLoadCoroutine): [controller]
 * holds it, at the price its bid gave, and reports it loaded.
 */
class NativeAdLoadedHandler(
    private val controller: NativeAdController,
    private val adUnitId: String,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        controller.nativeAd?.destroy()
        controller.nativeAd = ad
        if (controller.bidPrice > 0) controller.setPrice(controller.bidPrice)
        controller.notifyLoaded()
    }
}
