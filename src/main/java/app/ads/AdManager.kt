package app.ads

/**
 * The sessions one ad placement has loaded, kept in [store] under [storeKey], and its switches in
 * [config] (part of the ad SDK's session internals that were merged into the app's classes; no
 * SDK runs here, so nothing turns tracking on).
 */
class AdManager(@JvmField val storeKey: String) {
    class Config {
        @JvmField var enabled = false
        @JvmField var trackingEnabled = false
        @JvmField var loaded = false
    }

    /** The stored sessions by key. They live in memory, so [flush] has nothing to write. */
    class SessionStore {
        private val sessions = LinkedHashMap<String, MutableList<AdSession>>()

        @Synchronized
        fun save(key: String, session: AdSession) {
            sessions.getOrPut(key) { ArrayList() }.add(session)
        }

        @Synchronized
        fun remove(session: AdSession) {
            sessions.values.forEach { it.remove(session) }
        }

        @Synchronized
        fun contains(id: String): Boolean = sessions.values.any { list -> list.any { it.info.id == id } }

        fun flush() {}
    }

    @JvmField val config = Config()
    @JvmField val store = SessionStore()

    /** Whether a session of the ad [id] is stored already. */
    fun isSaved(id: String): Boolean = store.contains(id)
}
