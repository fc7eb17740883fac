package model

/** The page each media address was found on, sent as the Referer when it is fetched. */
object RefererStore {
    @JvmField
    val referers: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
}
