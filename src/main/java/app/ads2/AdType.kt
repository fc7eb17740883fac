package app.ads2

/** The kind of ad the start screen shows: the app-open ad (DEFAULT), an interstitial or a native ad. */
enum class AdType {
    DEFAULT,
    INTERSTITIAL,
    NATIVE,
}
