package ads.mediation

/** Follows the ad that is being shown, so a later show or destroy can tell which one it is. */
class AdShowTracker {
    @JvmField var current: LoadedAd? = null
    @JvmField var shows: Int = 0

    fun attach(ad: LoadedAd) {
        current = ad
        shows++
    }

    fun detach() {
        current = null
    }
}
