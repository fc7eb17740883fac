package app.relay

/** Takes the values an observer hands on. */
fun interface ValueRelay {
    fun accept(value: Any?)
}
