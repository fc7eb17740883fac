package bus

/**
 * The app's in-process event bus: one [EventChannel] a key (callers use the event class's name),
 * created on first use and kept for the life of the process.
 */
object EventBus {

    private val channels = HashMap<String, EventChannel<*>>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): EventChannel<T> = synchronized(channels) {
        channels.getOrPut(key) { EventChannel<T>(key) } as EventChannel<T>
    }

    /** The channel of [key], for callers that post any value on it. */
    @JvmStatic
    fun channel(key: String): EventChannel<Any?> = get(key)
}
