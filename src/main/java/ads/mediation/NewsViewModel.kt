package ads.mediation

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

/** Reads out an AdMob ad for the adapter factory's checks (AdAdapterFactory, platform case 1). */
object NewsViewModel {
    /** The response id of [ad] (an AdMob interstitial, app-open ad or banner view); null for anything else. */
    @JvmStatic
    fun create(ad: Any?, type: AdConfig2?): AdLoadResult? {
        val info = when (ad) {
            is InterstitialAd -> ad.responseInfo
            is AppOpenAd -> ad.responseInfo
            is AdView -> ad.responseInfo
            else -> return null
        }
        return AdLoadResult(id = info?.responseId)
    }
}
