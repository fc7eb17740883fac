/*
 * Takes each collected reference from the hub's queue, blocking until one arrives, and passes it
 * to hub.cleanupReference until the thread is interrupted.
 */
package app.translate

import app.data.DataHub
import app.imageload.ResourceRef
import java.lang.ref.ReferenceQueue

/** Clears the hub's collected resource references until its thread is interrupted. */
class QueueRunnable(@JvmField val hub: DataHub, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val queue = hub.tertiary as ReferenceQueue<*>
        while (!Thread.currentThread().isInterrupted) {
            try {
                hub.cleanupReference(queue.remove() as ResourceRef)
            } catch (e: InterruptedException) {
                // Restores the flag the catch cleared, so the loop test stops.
                Thread.currentThread().interrupt()
            }
        }
    }
}
