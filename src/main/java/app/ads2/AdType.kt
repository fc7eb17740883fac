package app.ads2

/** The kinds of ad a placement shows. DEFAULT is the app-open ad. */
enum class AdType {
    DEFAULT,
    INTERSTITIAL,
    NATIVE,
    BANNER,
    TYPE_OPEN,
}
