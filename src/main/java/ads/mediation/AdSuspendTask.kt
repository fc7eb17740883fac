package ads.mediation

import android.content.Context
import android.text.TextUtils

/**
 * Suspending entry point for initializing SDK storage and configuration.
 * Loads the cached config, refreshes it when the stored timestamp is older
 * than six hours, then initializes the state store.
 */
internal suspend fun runAdSuspendTask(context: Context) {
    // 1. Try to load cached config if not already loaded
    if (SdkStateStore.cached == null) {
        try {
            // A failed storage read counts as no config, and the cached load is skipped.
            val cached = if (!TextUtils.isEmpty("3S3Kpz8Rxe")) {
                try {
                    AdSdkStorage.getStorage()!!.decodeString("3S3Kpz8Rxe", "")
                } catch (e: Throwable) {
                    ""
                }
            } else {
                ""
            }
            if (!cached.isNullOrEmpty()) {
                val json = EventRegistry.decode(cached)
                val gsonInstance = SdkStateStore.gson
                // Any decode or parse failure is swallowed and leaves the config unset. The config
                // is applied before it is assigned.
                val config = gsonInstance.fromJson(json, SdkConfig::class.java)
                SdkStateStore.applyConfig(config)
                SdkStateStore.config = config
            }
        } catch (e: Throwable) {
        }
    }

    // 2. Reset the stored timestamp when no config string is stored
    var configStr: String? = ""
    if (!TextUtils.isEmpty("3S3Kpz8Rxe")) {
        try {
            configStr = AdSdkStorage.getStorage()!!.decodeString("3S3Kpz8Rxe", "")
        } catch (e: Throwable) {
        }
    }
    // With no stored config, the timestamp resets to 0, so the six-hour check below always
    // refreshes.
    if (configStr.isNullOrEmpty()) {
        try {
            AdSdkStorage.getStorage()!!.encode("3S3Kpz8Rxersn", 0L)
        } catch (e: Exception) {
        }
    }
    
    // 3. If it's been more than 6 hours, refresh the config
    val lastPingStr = try {
        val mmkv = AdSdkStorage.getStorage()!!
        mmkv.decodeLong("3S3Kpz8Rxersn", 0L)
    } catch (e: Exception) {
        // A failed read also gives 0 and forces a refresh.
        0L
    }
    
    val now = System.currentTimeMillis()
    val diff = now - lastPingStr
    // 21,600,000 ms.
    val sixHours = 6 * 60 * 60 * 1000L
    
    if (diff > sixHours) {
        SdkStateStore.delayCheck()
    }
    
    // 4. Final initialization step
    SdkStateStore.init(context)
    // Set only after init returns. If init throws, ready stays false.
    SdkStateStore.ready.set(true)
}
