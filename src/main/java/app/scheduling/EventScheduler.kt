package app.scheduling

import app.persistence.EventStore
import java.util.logging.Logger

/** Schedules events to the backends of [backendRegistry], storing them in [eventStore]. */
class EventScheduler(@JvmField val backendRegistry: Map<String, Any>, @JvmField val eventStore: EventStore) {
    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger("TransportRuntime.DefaultScheduler")
    }
}
