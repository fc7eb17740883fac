/*
 * Decides per ad key whether an ad may show, using a settings map that Remote Config delivers as
 * an encrypted JSON string. applyFetchResult copies fetched values into MmkvStore. isAllowed later
 * reads HB_Gao_Config back from there, decrypts and parses it into an AdPositionConfig, and keeps
 * that in cachedConfig for up to five minutes, timed by lastFetchTime.
 */
package app.browser.ads

import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import errors.ErrorReporter
import com.google.android.gms.tasks.Task
import java.nio.charset.Charset
import java.util.Base64
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

// Локальный кеш конфигурации
object AdConfigStore {
    /**
     * While false, isAllowed loads nothing and returns true for every key; this object never sets
     * it.
     */
    val initialized = AtomicBoolean(false)
    var cachedConfig: AdPositionConfig? = null
    var lastFetchTime: Long = 0
    /**
     * Fallbacks for the integer keys when the remote string is not a number; ConfigDispatcher also
     * uses this key set to pick which realtime updates matter.
     */
    val defaults: Map<String, Any> = mapOf(
        "HB_cd_time" to 40,
        "HB_Open_CD_Time" to 20,
        "HB_Gao_Config" to "",
        "HB_Open_ad_vs" to 0
    )

    /**
     * Returns false only when the loaded config maps key to exactly 1; no config, a missing key or
     * any other value gives true. Example: settings {"banner":1,"splash":0} gives false for
     * "banner" and true for "splash".
     */
    fun isAllowed(key: String): Boolean {
        var config: AdPositionConfig? = null
        if (initialized.get()) {
            var fresh = false
            if (cachedConfig != null) {
                val now = System.currentTimeMillis()
                val elapsed = now - lastFetchTime
                // The cache is reused only when it is between 1 ms and 5 minutes old.
                // lastFetchTime is reset only in the else branch, so the call after a load into an
                // empty cache reloads once more before the window starts.
                if (elapsed >= 1 && 300000L > elapsed) {
                    config = cachedConfig
                    fresh = true
                } else {
                    lastFetchTime = now
                }
            }
            // Если кеш устарел или пуст — грузим из prefs
            if (!fresh) {
                val prefs = MmkvStore
                val encrypted = prefs.getString("HB_Gao_Config", "")
                if (encrypted?.isNotEmpty() == true) {
                    // Расшифровка AES
                    val decrypted: String? = try {
                        val rawBytes = Base64.getDecoder().decode(encrypted)
                        val keySpec = SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(Charsets.UTF_8), "AES")
                        val ivSpec = IvParameterSpec("YOUR_AES_IV_16B_".toByteArray(Charsets.UTF_8))
                        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
                        // Any Base64, key or padding error is printed and yields null, which
                        // clears the cache below.
                        cipher.doFinal(rawBytes).toString(Charset.forName("UTF-8"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (decrypted?.isNotEmpty() == true) {
                        try {
                            val cfg = AdPositionConfig()
                            cfg.settings = HashMap()
                            // Expects {"id": ..., "settings": {name: int, ...}}; a missing field
                            // or a non-integer setting throws into the reporter.
                            val json = JSONObject(decrypted)
                            val id = json.getString("id")
                            cfg.id = id
                            val settings = json.getJSONObject("settings")
                            val it = settings.keys()
                            while (it.hasNext()) {
                                val k = it.next()
                                cfg.settings?.put(k, settings.getInt(k))
                            }
                            cachedConfig = cfg
                        } catch (e: Exception) {
                            // After a parse failure cachedConfig keeps its earlier value, and that
                            // value is returned.
                            ErrorReporter.report(e)
                        }
                        cachedConfig?.toString()
                        config = cachedConfig
                    } else {
                        // Empty or failed decryption drops the cache, so every key becomes
                        // allowed.
                        cachedConfig = null
                    }
                } else {
                    cachedConfig = null
                }
            }
        }
        return config?.settings?.get(key) != 1
    }

    /**
     * A failed task writes nothing. On success four values go to MmkvStore, value first and key
     * second; e.g. an unparsable HB_cd_time stores 40. cachedConfig is left alone, so a new
     * HB_Gao_Config reaches isAllowed once the cache expires.
     */
    fun applyFetchResult(task: Task<*>) {
        if (task.isSuccessful) {
            val updated = task.result as Boolean?
            val prefs = MmkvStore
            val cd = RemoteConfig.getInstance().getString("HB_cd_time").toIntOrNull() ?: defaults["HB_cd_time"] as Int
            prefs.put(cd, "HB_cd_time")
            val openCd = RemoteConfig.getInstance().getString("HB_Open_CD_Time").toIntOrNull() ?: defaults["HB_Open_CD_Time"] as Int
            prefs.put(openCd, "HB_Open_CD_Time")
            val openVs = RemoteConfig.getInstance().getString("HB_Open_ad_vs").toIntOrNull() ?: defaults["HB_Open_ad_vs"] as Int
            prefs.put(openVs, "HB_Open_ad_vs")
            val gao = RemoteConfig.getInstance().getString("HB_Gao_Config")
            prefs.put(gao, "HB_Gao_Config")
        }
    }
}
