package app.adconfig

/** The format an ad loader loads. */
enum class AdType {
    BANNER,
    INTERSTITIAL,
    NATIVE
}
