package ads.mediation

import android.util.Base64

/**
 * Knows the SDK starter of each ad network (by the network's ad type code) and decodes the
 * configuration the SDK stores.
 */
object EventRegistry {
    private val initializers = HashMap<Int, AdSdkInitializer2>()

    @JvmStatic
    fun register(adType: Int, initializer: AdSdkInitializer2) {
        initializers[adType] = initializer
    }

    /** The starter of the network with this code, or null when the app has none for it. */
    @JvmStatic
    fun find(adType: Int): AdSdkInitializer2? = initializers[adType]

    /** The stored configuration is Base64 text of its JSON. */
    @JvmStatic
    fun decode(stored: String): String = String(Base64.decode(stored, Base64.DEFAULT), Charsets.UTF_8)
}
