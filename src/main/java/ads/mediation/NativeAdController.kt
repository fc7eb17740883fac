package ads.mediation

import ads.callback.AdCallback

/** The AdMob native adapter: it loads through an AdLoader and reports the ad's events. */
class NativeAdController(adSpec: Any?) : AdCallback(adSpec) {
    /** Custom data sent with the request ("rusd"). */
    @JvmField var customData: String = ""
    /** The price a bid gave this load (0 when it did not bid). */
    @JvmField var bidPrice: Double = 0.0
    @JvmField val impressionTracker = AdRequestUtilsHolder()
    /** The native ad of the last load that filled (NativeAdLoadedHandler). */
    @JvmField var nativeAd: com.google.android.gms.ads.nativead.NativeAd? = null

    override fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }
}
