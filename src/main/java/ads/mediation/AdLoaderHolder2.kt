package ads.mediation

import com.google.android.gms.ads.interstitial.InterstitialAdPreloader

/** Asks AdMob's interstitial preloader for an ad unit and tells the callback whether one is there. */
object AdLoaderHolder2 {
    @JvmStatic
    fun load(cacheKey: String?, adUnitId: String, callback: PreloadCallback) {
        if (InterstitialAdPreloader.isAdAvailable(adUnitId)) callback.onAdsAvailable(adUnitId) else callback.onAdsExhausted(adUnitId)
    }
}
