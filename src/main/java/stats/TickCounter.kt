package stats

/** Ticks counted while the main screen is shown; the main screen resets it on start and pause. */
object TickCounter {
    @JvmField
    var tick: Int = 0
}
