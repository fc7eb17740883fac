package ads.mediation

/** The mediation platforms an ad can come through. */
enum class AdPlatform {
    PLATFORM_ADMOB,
    PLATFORM_TOPON,
    PLATFORM_TRADPLUS,
    PLATFORM_PANGLE,
}
