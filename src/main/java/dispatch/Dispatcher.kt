package dispatch

/** Hands a value on to whoever handles it. */
fun interface Dispatcher {
    fun dispatch(value: Int)
}
