package app.backendimpl

import app.transport.TransportEvent

/** A transport backend: stamps each event with its name before it is stored. */
class DefaultBackend(@JvmField val name: String) {
    fun decorate(event: TransportEvent?): TransportEvent? =
        event?.let { TransportEvent(it.name, it.payload, it.metadata + ("backend" to name)) }
}
