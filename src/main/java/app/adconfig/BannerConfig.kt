package app.adconfig

/** What a banner ad loader loads: its placement, layout style and ad type. */
class BannerConfig(
    @JvmField val placementId: String,
    @JvmField val style: BannerStyle,
    @JvmField val type: AdType
)
