package app.state

/** Ad state shared by the screens: whether an ad close is still to be handled. */
object AdState {
    @JvmField
    var closePending = false
}
