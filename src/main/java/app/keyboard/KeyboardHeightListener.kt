package app.keyboard

/** Told the keyboard's height (0 when it is hidden), to keep content above it. */
interface KeyboardHeightListener {
    fun applyBottomInset(height: Int)
}
