package app.rating

/** The two layouts of the rating prompt: stars, or a good / not good choice. */
enum class RatingMode {
    RATING,
    SELECT,
}
