package app.adconfig

/** What a native ad loader loads: its placement, layout style and ad type. */
class NativeConfig(
    @JvmField val placementId: String,
    @JvmField val style: NativeStyle,
    @JvmField val type: AdType
)
