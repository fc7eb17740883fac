package ads.mediation

/** The ad types the mediation loads. */
enum class AdConfig2 {
    TYPE_BANNER,
    TYPE_NATIVE,
    TYPE_INTER,
    TYPE_OPEN,
    TYPE_REWARD,
}
