/*
 * Gives lazy, process-wide access to one MMKV instance for SDK key-value data. getStorage
 * initializes the MMKV library once, using double-checked locking on the volatile storage field,
 * and opens the instance the first time it is needed. getString and putString go through it,
 * ignore empty keys, and swallow any error.
 */
package ads.mediation

import android.text.TextUtils
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean

/**
 * SDK local storage management using MMKV library.
 * Handles initialization and key-value pair storage/retrieval.
 */
object AdSdkStorage {
    @JvmField
    val initialized = AtomicBoolean(false)
    @Volatile
    @JvmField
    var storage: MMKV? = null

    /**
     * The compareAndSet lets only one caller run MMKV.initialize. If it throws, the flag goes back
     * to false so a later call can try again.
     */
    @JvmStatic
    fun getStorage(): MMKV? {
        if (storage == null) {
            synchronized(AdSdkStorage::class.java) {
                if (storage == null) {
                    if (!initialized.get()) {
                        val context = AdSdkState.resolveContext()
                        if (context != null) {
                            if (initialized.compareAndSet(false, true)) {
                                try {
                                    MMKV.initialize(context)
                                } catch (e: Throwable) {
                                    initialized.set(false)
                                }
                            }
                        }
                    }
                    storage = MMKV.mmkvWithID("om_ad_sdk_sp")
                }
            }
        }
        return storage
    }

    @JvmStatic
    fun getString(key: String): String? {
        // An empty key, or any error including null storage, yields "" instead of null.
        return if (TextUtils.isEmpty(key)) {
            ""
        } else {
            try {
                getStorage()!!.decodeString(key, "")
            } catch (e: Throwable) {
                ""
            }
        }
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        if (!TextUtils.isEmpty(key)) {
            try {
                getStorage()!!.encode(key, value)
            } catch (e: Throwable) {
            }
        }
    }
}
