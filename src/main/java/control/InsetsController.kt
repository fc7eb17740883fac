package control

/** Controls how a window's system bars look. */
abstract class InsetsController {
    /** Dark status bar icons (for a light background) when light is true. */
    abstract fun setLightStatusBars(light: Boolean)
}
