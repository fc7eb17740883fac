package ads.mediation

/**
 * Told by an AdMob preloader whether [adId] has an ad ready for [loader] (kind 0: app open,
 * 1: interstitial, 2: rewarded).
 */
class PreloadCallback(@JvmField val kind: Int, @JvmField val loader: BaseAdAdapter, @JvmField val adId: String) {
    fun onAdsAvailable(key: String) {
        loader.notifyLoaded()
    }

    fun onAdsExhausted(key: String) {
        loader.reportLoadFail(-10005, "ERROR_LOAD_NO_FILL")
    }
}
