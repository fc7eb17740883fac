package app.transport

/** Where an event is sent: the backend by name. */
class TransportTarget(@JvmField val backendName: String, @JvmField val extras: ByteArray? = null)

/** One event to send, with its payload and its metadata. */
class TransportEvent(@JvmField val name: String, @JvmField val payload: ByteArray?, @JvmField val metadata: Map<String, String> = emptyMap())
