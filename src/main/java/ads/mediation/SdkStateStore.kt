package ads.mediation

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean

/** Holds the ad SDK configuration in force and brings the SDK state up from it. */
object SdkStateStore {
    /** Key of the time the configuration was last checked with the server. */
    const val KEY_LAST_CHECK = "3S3Kpz8Rxersn"

    @JvmField val gson = Gson()
    @JvmField var config: SdkConfig? = null
    @JvmField val ready = AtomicBoolean(false)

    /** The configuration loaded from storage, or null before one was. */
    val cached: SdkConfig? get() = config

    /** Puts a configuration in force: its app key and its scene restrictions. */
    fun applyConfig(config: SdkConfig) {
        config.appKey?.let { AdSdkState.appKey = it }
        config.restrictions?.let { map ->
            AdSdkState.restrictions.clear()
            for ((scene, positions) in map) AdSdkState.restrictions[scene] = positions.toSet()
        }
    }

    /** Marks the configuration as checked now, so the next check falls six hours later. */
    fun delayCheck() {
        AdSdkStorage.getStorage()?.encode(KEY_LAST_CHECK, System.currentTimeMillis())
    }

    fun init(context: Context) {
        if (AdSdkState.application == null) {
            AdSdkState.application = context.applicationContext as? Application ?: context as? Application
        }
    }
}
