package ads.mediation

/** The ad types the mediation loads; [placementId] is the type's name in the ad reports. */
enum class AdConfig2(@JvmField val placementId: String) {
    TYPE_BANNER("banner"),
    TYPE_NATIVE("native"),
    TYPE_INTER("interstitial"),
    TYPE_OPEN("open"),
    TYPE_REWARD("reward");

    companion object {
        /** The mediation's placements in force, null before they were read. */
        @JvmStatic
        fun getConfig(): AdConfigStore? = AdConfigRepository.config
    }
}
