package app.messages

/**
 * A message sink bound to the tag it reports under ([tag]); [owner] and [name] tell where it was
 * bound. Subclasses handle each message in [onMessage]; invoking the sink hands a message to it.
 */
abstract class MessageCallback(@JvmField val tag: Any?, @JvmField val owner: Any?, @JvmField val name: Any?) : (String) -> Any? {
    abstract fun onMessage(message: String)

    // Typed Any? (not Unit) so that Java subclasses see invoke(String) as Function1's.
    override fun invoke(message: String): Any? {
        onMessage(message)
        return Unit
    }
}
