package app.page.load

import android.util.LruCache
import app.browser.ads.MmkvStore
import app.json.JsonParser

/**
 * The liked flags of the short video rows, by video address, and the event a toggle is posted on
 * ([LikeEvents.changed], which the playlist observes). The rows save the whole cache as JSON under
 * "RoVhndAUoE" after each toggle; it is read back from there on first use.
 */
object ObserverWrapper {
    @JvmField
    val likeCache: LruCache<String, Boolean> = LruCache<String, Boolean>(500).also { cache ->
        val json = MmkvStore.getString("RoVhndAUoE", null)
        if (!json.isNullOrEmpty()) {
            val saved: Map<String, Boolean>? =
                runCatching { JsonParser.getGson().fromJson<Map<String, Boolean>>(json, BooleanMapTypeToken().type) }.getOrNull()
            saved?.forEach { entry -> cache.put(entry.key, entry.value) }
        }
    }

    @JvmField
    val liveValue = LikeEvents.changed
}
