package app.model

/** The form an ad is shown in; a scene logs it with the show. */
enum class AdFormat {
    BANNER,
    NATIVE,
    INTER,
    OPEN,
    REWARD,
}
