package ads.mediation

/** The ad types the mediation loads. */
enum class AdConfig2 {
    TYPE_BANNER,
    TYPE_NATIVE,
    TYPE_INTER,
    TYPE_OPEN,
    TYPE_REWARD;

    companion object {
        /** The mediation's placements in force, null before they were read. */
        @JvmStatic
        fun getConfig(): AdConfigStore? = AdConfigRepository.config
    }
}
