package ads.mediation

import android.content.Context
import com.google.gson.JsonParser
import model.AdPlacement

/**
 * The mediation placements in force, by placement id. They are stored as JSON in the ad SDK
 * storage ({"placements":[{"id":..,"adType":..,"units":[..]}]}) and read again by refresh.
 */
class AdConfigStore {
    @JvmField val placements = HashMap<String, Any?>()

    /** Reads the stored placements into [placements]. */
    fun loadCached(context: Context) {
        val text = AdSdkStorage.getString(KEY_PLACEMENTS)
        if (text.isNullOrEmpty()) return
        try {
            val list = JsonParser.parseString(text).asJsonObject.getAsJsonArray("placements")
            for (element in list) {
                val o = element.asJsonObject
                val id = o.get("id").asString
                val units = o.getAsJsonArray("units")?.map { it.asString } ?: emptyList()
                placements[id] = AdPlacement(id, o.get("adType")?.asInt ?: 0, units)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Reads the stored placements again (only when none are held, unless force) and notes the time. */
    fun refresh(context: Context, force: Boolean) {
        if (force || placements.isEmpty()) {
            placements.clear()
            loadCached(context)
        }
        AdSdkStorage.putString(KEY_REFRESHED, System.currentTimeMillis().toString())
    }

    companion object {
        const val KEY_PLACEMENTS = "om_placements"
        const val KEY_REFRESHED = "om_placements_time"
        /** Placements older than an hour are refreshed. */
        const val MAX_AGE_MILLIS = 60 * 60 * 1000L

        @JvmStatic
        fun needsRefresh(context: Context): Boolean {
            val at = AdSdkStorage.getString(KEY_REFRESHED)?.toLongOrNull() ?: 0L
            return System.currentTimeMillis() - at > MAX_AGE_MILLIS
        }
    }
}
