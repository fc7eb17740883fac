/*
 * Stores key-value settings in MMKV, or in PreferenceStore's shared preferences once MMKV
 * initialization has failed. init picks the backend by setting fallbackMode, which the put and
 * typed get methods check on each call. Values are written by runtime type; sets with non-String
 * members, and in MMKV any other object, become Gson JSON that getObject and getObjectByType parse
 * back. Errors are swallowed, so a write can do nothing and a read returns a default or null.
 */
package app.browser.ads

import android.content.Context
import android.util.Base64
import app.prefs.PreferenceStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

object MmkvStore {
    @JvmField
    var initialized = false
    @JvmField
    var fallbackMode = false
    /**
     * Lazy, so the default instance is first requested on use, after init has had the chance to
     * initialize MMKV.
     */
    private val mmkv = lazy { MMKV.defaultMMKV() }
    private val gson = lazy { Gson() }

    @JvmStatic
    fun getMmkv(): MMKV = mmkv.value
    @JvmStatic
    fun getGson(): Gson = gson.value

    @JvmStatic
    fun init(context: Context) {
        if (initialized) return
        try {
            MMKV.initialize(context)
            initialized = true
        } catch (e: Throwable) {
            fallbackMode = true
        }
    }

    @JvmStatic
    fun put(value: Any?, key: String) {
        // In fallback mode a write is skipped while PreferenceStore.disabled is true, and a value
        // of a type not matched below, null included, is not written at all.
        if (fallbackMode) {
            try {
                when (value) {
                    is String -> if (!PreferenceStore.disabled) { val e = PreferenceStore.preferences.edit(); e.putString(key, value); e.apply(); e.commit() }
                    is Int -> if (!PreferenceStore.disabled) { val e = PreferenceStore.preferences.edit(); e.putInt(key, value); e.apply(); e.commit() }
                    is Boolean -> if (!PreferenceStore.disabled) { val e = PreferenceStore.preferences.edit(); e.putBoolean(key, value); e.apply(); e.commit() }
                    is Float -> if (!PreferenceStore.disabled) { val e = PreferenceStore.preferences.edit(); e.putFloat(key, value); e.apply(); e.commit() }
                    is Long -> if (!PreferenceStore.disabled) { val e = PreferenceStore.preferences.edit(); e.putLong(key, value); e.apply(); e.commit() }
                    is Double -> if (!PreferenceStore.disabled) { val e = PreferenceStore.preferences.edit(); e.putFloat(key, value.toFloat()); e.apply(); e.commit() }
                    is ByteArray -> if (!PreferenceStore.disabled) { val e = PreferenceStore.preferences.edit(); e.putString(key, Base64.encodeToString(value, 0)); e.apply(); e.commit() }
                    is Set<*> -> {
                        // A set with any non-String member, such as setOf(1, 2), is saved as the
                        // JSON text [1,2]; an empty set has no such member and goes to
                        // putStringSet.
                        if (value.any { it !is String }) {
                            val json = getGson().toJson(value)
                            if (!PreferenceStore.disabled) { val e = PreferenceStore.preferences.edit(); e.putString(key, json); e.apply(); e.commit() }
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            val setValue = value as Set<String>
                            if (!PreferenceStore.disabled) { val e = PreferenceStore.preferences.edit(); e.putStringSet(key, setValue); e.apply(); e.commit() }
                        }
                    }
                }
            } catch (e: Throwable) {
            }
        } else {
            try {
                when (value) {
                    is String -> getMmkv().encode(key, value)
                    is Int    -> getMmkv().encode(key, value)
                    is Boolean-> getMmkv().encode(key, value)
                    is Float  -> getMmkv().encode(key, value)
                    is Long   -> getMmkv().encode(key, value)
                    is Double -> getMmkv().encode(key, value)
                    is ByteArray -> getMmkv().encode(key, value)
                    is Set<*> -> {
                        if (value.any { it !is String }) {
                            val json = getGson().toJson(value)
                            getMmkv().encode(key, json)
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            getMmkv().encode(key, value as Set<String>)
                        }
                    }
                    else -> {
                        val json = getGson().toJson(value)
                        getMmkv().encode(key, json)
                    }
                }
            } catch (e: Throwable) {
            }
        }
    }

    /** The value under [key], read in the type of [defValue]; [defValue] when there is none. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defValue: T): T = when (defValue) {
        is Int -> getInt(key, defValue) as T
        is Long -> getLong(key, defValue) as T
        is Boolean -> getBoolean(key, defValue) as T
        is Float -> getFloat(key, defValue) as T
        is String -> getString(key, defValue) as T
        else -> defValue
    }

    @JvmStatic
    fun getString(key: String, defValue: String?): String? {
        // The typed getters share this pattern: preferences in fallback mode, giving defValue when
        // they are disabled, otherwise MMKV, giving defValue on any throwable.
        if (fallbackMode) {
            return if (!PreferenceStore.disabled) PreferenceStore.preferences.getString(key, defValue) ?: defValue else defValue
        }
        return try { getMmkv().decodeString(key, defValue) } catch (e: Throwable) { defValue }
    }

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        if (fallbackMode) {
            return if (!PreferenceStore.disabled) PreferenceStore.preferences.getBoolean(key, defValue) else defValue
        }
        return try { getMmkv().decodeBool(key, defValue) } catch (e: Throwable) { defValue }
    }

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int {
        if (fallbackMode) {
            return if (!PreferenceStore.disabled) PreferenceStore.preferences.getInt(key, defValue) else defValue
        }
        return try { getMmkv().decodeInt(key, defValue) } catch (e: Throwable) { defValue }
    }

    @JvmStatic
    fun getFloat(key: String, defValue: Float): Float {
        if (fallbackMode) {
            return if (!PreferenceStore.disabled) PreferenceStore.preferences.getFloat(key, defValue) else defValue
        }
        return try { getMmkv().decodeFloat(key, defValue) } catch (e: Throwable) { defValue }
    }

    @JvmStatic
    fun getLong(key: String, defValue: Long): Long {
        if (fallbackMode) {
            return if (!PreferenceStore.disabled) PreferenceStore.preferences.getLong(key, defValue) else defValue
        }
        return try { getMmkv().decodeLong(key, defValue) } catch (e: Throwable) { defValue }
    }

    @JvmStatic
    fun getDouble(key: String): Double {
        if (fallbackMode) {
            // Reads the Float that put stores for a Double; a missing key or disabled preferences
            // give -1000.
            val float = if (!PreferenceStore.disabled) PreferenceStore.preferences.getFloat(key, -1000f) else -1000f
            return float.toDouble()
        }
        // An MMKV failure also gives -1000.0.
        return try { getMmkv().decodeDouble(key) } catch (e: Throwable) { -1000.0 }
    }

    /**
     * Returns null when the key is missing, preferences are disabled or the stored text does not
     * parse into the token's type; a non-String set saved by put can be read back with a List or
     * Set token of its member type.
     */
    @JvmStatic
    fun getObjectByType(key: String, typeToken: TypeToken<*>): Any? {
        val jsonValue = if (fallbackMode) {
            if (!PreferenceStore.disabled) PreferenceStore.preferences.getString(key, null) else null
        } else {
            try { getMmkv().decodeString(key, null) } catch (_: Throwable) { null }
        } ?: return null
        return try { getGson().fromJson<Any>(jsonValue, typeToken.type) } catch (_: Throwable) { null }
    }

    /**
     * Same lookup as getObjectByType but parses into a plain class, so generic element types are
     * not kept.
     */
    @JvmStatic
    fun <T> getObject(clazz: Class<T>, key: String): T? {
        val jsonValue = if (fallbackMode) {
            if (!PreferenceStore.disabled) PreferenceStore.preferences.getString(key, null) else null
        } else {
            try { getMmkv().decodeString(key, null) } catch (_: Throwable) { null }
        } ?: return null
        return try { getGson().fromJson(jsonValue, clazz) } catch (_: Throwable) { null }
    }

    /**
     * Always stores JSON text, even for strings or string sets that put would store natively, so
     * read it back with getObject or getObjectByType.
     */
    @JvmStatic
    fun putAsJson(collection: Any, key: String) {
        val json = getGson().toJson(collection)
        if (fallbackMode) {
            if (!PreferenceStore.disabled) { val e = PreferenceStore.preferences.edit(); e.putString(key, json); e.apply(); e.commit() }
            return
        }
        try { getMmkv().encode(key, json) } catch (_: Throwable) {}
    }

    @JvmStatic
    fun containsKey(key: String): Boolean {
        // Always asks MMKV, even in fallback mode; any failure reports false.
        return runCatching { getMmkv().contains(key) }.getOrDefault(false)
    }

    /** [containsKey] under the name most callers use. */
    @JvmStatic
    fun contains(key: String): Boolean = containsKey(key)

    @JvmStatic
    fun remove(key: String) {
        // Removes only from MMKV, whatever fallbackMode is; failures are ignored.
        runCatching { getMmkv().removeValueForKey(key) }
    }
}
