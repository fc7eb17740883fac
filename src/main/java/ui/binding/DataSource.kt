package ui.binding

/**
 * The source behind a bound list that the list's error row asks to load again. Sources that
 * cannot fail keep the default, which does nothing.
 */
interface DataSource {
    /** Clears the load error by loading again. */
    fun clearError() {}
}
