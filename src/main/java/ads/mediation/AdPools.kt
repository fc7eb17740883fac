package ads.mediation

import app.ads.AdLoader
import app.data.AdPreloader

/** A pool's preloaded loaders, by ad unit id; the app's lifecycle callbacks pause and resume them. */
private fun loaderCache() = AdPreloader().apply { loaders = HashMap<String, AdLoader>() }

/** The app-open ad pool. */
object OpenAdPool {
    @JvmField
    val cache = loaderCache()
}

/** The interstitial ad pool. */
object InterstitialAdPool {
    @JvmField
    val cache = loaderCache()
}

/** The native ad pool. */
object NativeAdPool {
    @JvmField
    val cache = loaderCache()
}

/** The banner ad pool. */
object BannerAdPool {
    @JvmField
    val cache = loaderCache()
}

/** The rewarded ad pool. */
object RewardAdPool {
    @JvmField
    val cache = loaderCache()
}
