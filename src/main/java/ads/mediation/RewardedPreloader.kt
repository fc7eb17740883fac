package ads.mediation

import com.google.android.gms.ads.rewarded.RewardedAdPreloader

/** Asks AdMob's rewarded preloader for an ad unit and tells the callback whether one is there. */
class RewardedPreloader {
    fun preload(key: String, adId: String, callback: PreloadCallback) {
        if (RewardedAdPreloader.isAdAvailable(adId)) callback.onAdsAvailable(key) else callback.onAdsExhausted(key)
    }

    companion object {
        @JvmField val instance = RewardedPreloader()
    }
}
