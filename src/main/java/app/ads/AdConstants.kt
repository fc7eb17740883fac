package app.ads

/** Names the ad code shares. */
object AdConstants {
    /** The key under which the consent flow's result is told. */
    const val KEY = "ad_consent"
}
