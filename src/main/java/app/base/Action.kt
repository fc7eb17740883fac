package app.base

/** An action with no argument and no result. */
fun interface Action {
    fun invoke()
}
