package app.translate

/**
 * What the text screen's interstitial was shown for: NEW before a new text (the input is cleared
 * when it closes), DELETE before deleting the text, NULL when none waits.
 */
enum class ChangeType {
    NULL,
    NEW,
    DELETE,
}
