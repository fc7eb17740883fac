package app.dispatch

import app.persistence.EventStore
import app.scheduling.EventScheduler
import app.transport.TransportEvent
import app.transport.TransportTarget

/** Work run inside an event store's critical section, chosen by [kind]: 25 stores an event. */
class DispatchTask(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : Runnable {
    override fun run() {
        when (kind) {
            25 -> ((first as EventScheduler).eventStore as EventStore).persist(second as TransportTarget, third as TransportEvent?)
        }
    }
}
