package app.init

/** The start state of the app's emoji support: 0 until loading has begun. */
object InitState {
    @JvmField @Volatile var state = 0
}
