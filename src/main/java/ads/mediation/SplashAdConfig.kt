package ads.mediation

/** How splash ads load: how long a launch waits for one and how long a loaded one stays valid. */
object SplashAdConfig {
    const val LOAD_TIMEOUT_MILLIS = 5_000L
    const val VALIDITY_MILLIS = 4 * 60 * 60 * 1000L
}
