package app.messages

/**
 * A message sink bound to the tag it reports under ([tag]); [owner] and [name] tell where it was
 * bound. Subclasses handle each message in [onMessage]; invoking the sink hands a message to it.
 */
abstract class MessageCallback(@JvmField val tag: Any?, @JvmField val owner: Any?, @JvmField val name: Any?) : (String) -> Unit {
    abstract fun onMessage(message: String)

    override fun invoke(message: String) = onMessage(message)
}
