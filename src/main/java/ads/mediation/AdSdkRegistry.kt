package ads.mediation

/** The SDK starter of each ad network, by the network's platform code. */
object AdSdkRegistry {
    /** The same object under the name some Java callers use. */
    @JvmField val instance = this

    private val initializers = HashMap<Int, AdSdkInitializer2>()

    fun register(platform: Int, initializer: AdSdkInitializer2) {
        initializers[platform] = initializer
        EventRegistry.register(platform, initializer)
    }

    fun get(platform: Int): AdSdkInitializer2? = initializers[platform]

    /** [get] under the names the TradPlus listener roles use. */
    fun find(platform: Int): AdSdkInitializer2? = get(platform)

    fun getRunnable(platform: Int): AdSdkInitializer2? = get(platform)

    /** The starter of the network that loaded an ad, for the show to check it has started. */
    fun getAvailableAds(platform: Int): AdSdkInitializer2? = initializers[platform]
}
