package app.page.load

import android.util.LruCache
import app.browser.ads.MmkvStore
import app.json.JsonParser
import app.widget.ObservableValue

/** Likes changed on a video: its address and whether it is now liked. */
object LikeEvents {
    @JvmField
    val changed = ObservableValue<Pair<String, Boolean>>()

    /**
     * Liked flags by video address. The rows save the whole cache as JSON under "RoVhndAUoE" after
     * each toggle; it is read back from there on first use.
     */
    @JvmField
    val likeCache: LruCache<String, Boolean> = LruCache<String, Boolean>(500).also { cache ->
        val json = MmkvStore.getString("RoVhndAUoE", null)
        if (!json.isNullOrEmpty()) {
            runCatching { JsonParser.getGson().fromJson<Map<String, Boolean>>(json, BooleanMapTypeToken().type) }
                .getOrNull()?.forEach { (url, liked) -> cache.put(url, liked) }
        }
    }
}
