package app.capture

/**
 * A camera capture session as its close path sees it: work under [lock], the [opener] that is
 * stopped, the current [state], and [finishClose] that ends the close.
 */
interface SessionController {
    val lock: Any
    val opener: Opener
    val state: Enum<*>

    fun finishClose()

    /** Opens the session; stop cancels an open that is still going. */
    interface Opener {
        fun stop(): Boolean
    }
}
