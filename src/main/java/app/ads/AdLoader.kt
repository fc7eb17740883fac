package app.ads

/**
 * A loader of preloaded ads (one per key of an AdPreloader's loaders). It frees what it holds on
 * [release]; while [active], the app's lifecycle callbacks [pause] it when the app goes to the
 * background and [resume] it (reloading) when the app returns.
 */
interface AdLoader {
    val active: Boolean
    fun release()
    fun pause()
    fun resume(reload: Boolean)
}
