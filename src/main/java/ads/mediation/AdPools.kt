package ads.mediation

/**
 * A per-ad-unit loader of one of the ad pools. The app's lifecycle callbacks pause the active
 * loaders when the app goes to the background and resume them (reloading) when it returns.
 */
interface AdLoader {
    val active: Boolean
    fun pause()
    fun resume(reload: Boolean)
}

/** The loaders of one pool, by ad unit id. */
class AdLoaderCache {
    @JvmField
    val loaders = HashMap<String, AdLoader>()
}

/** The app-open ad pool. */
object OpenAdPool {
    @JvmField
    val cache = AdLoaderCache()
}

/** The native ad pool. */
object NativeAdPool {
    @JvmField
    val cache = AdLoaderCache()
}

/** The banner ad pool. */
object BannerAdPool {
    @JvmField
    val cache = AdLoaderCache()
}

/** The rewarded ad pool. */
object RewardAdPool {
    @JvmField
    val cache = AdLoaderCache()
}

/** The interstitial ad pool. */
object InterstitialAdPool {
    @JvmField
    val cache = AdLoaderCache()
}
