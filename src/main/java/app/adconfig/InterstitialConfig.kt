package app.adconfig

/** What a interstitial ad loader loads: its placement, layout style and ad type. */
class InterstitialConfig(
    @JvmField val placementId: String,
    @JvmField val style: InterstitialStyle,
    @JvmField val type: AdType
)
