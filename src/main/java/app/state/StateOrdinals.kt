package app.state

/** The position of a state in its enum, as switches over states compare it. */
object StateOrdinals {
    @JvmStatic
    fun ordinal(state: Enum<*>): Int = state.ordinal
}
