package app.browser.ads

/** Outcome of adding a home-page shortcut. */
enum class AddResult {
    SUCCESS,

    /** The address is already on the home page. */
    FAIL,
}
