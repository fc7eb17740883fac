package app.adconfig

/** How a interstitial ad is laid out. */
enum class InterstitialStyle {
    DEFAULT
}
