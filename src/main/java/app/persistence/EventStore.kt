package app.persistence

import app.transport.TransportEvent
import app.transport.TransportTarget

/** Stores events by target until they are sent; [runCritical] runs work under its lock. */
class EventStore {
    private val events = LinkedHashMap<String, MutableList<TransportEvent>>()

    fun runCritical(section: Runnable) = synchronized(this) { section.run() }

    fun persist(target: TransportTarget, event: TransportEvent?) {
        if (event == null) return
        synchronized(this) { events.getOrPut(target.backendName) { ArrayList() }.add(event) }
    }

    fun pending(target: TransportTarget): List<TransportEvent> = synchronized(this) { events[target.backendName]?.toList() ?: emptyList() }
}
