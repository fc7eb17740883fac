package app.event

/** Takes each event it is given. */
interface EventConsumer {
    fun accept(o: Any?)
}
