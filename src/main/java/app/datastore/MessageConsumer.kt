package app.datastore

/** Handles one message an actor received. */
fun interface MessageConsumer {
    fun consume(message: Any?)
}
