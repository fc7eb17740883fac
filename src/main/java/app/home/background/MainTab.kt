package app.home.background

/** The tabs of the main screen's bottom bar, in the order MainActivity.switchTab styles them. */
enum class MainTab {
    HOME,
    MOVIE,
    SHORT,
    FILE
}
