package callbacks

/** Told each new state. */
fun interface StateListener {
    fun onState(state: Int)
}
