package ads.mediation

import com.google.android.gms.ads.appopen.AppOpenAdPreloader

/** Asks AdMob's app-open preloader for an ad unit and tells the callback whether one is there. */
object AdLoaderHolder {
    @JvmStatic
    fun load(payloadId: String?, adUnitId: String, callback: PreloadCallback) {
        if (AppOpenAdPreloader.isAdAvailable(adUnitId)) callback.onAdsAvailable(adUnitId) else callback.onAdsExhausted(adUnitId)
    }
}
