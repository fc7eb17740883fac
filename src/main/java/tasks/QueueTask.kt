package tasks

import playback.EventQueue

/** A task of [kind] queued in [queue]: when run, it hands [payload] to the queue as its last value. */
class QueueTask(@JvmField val kind: Int, private val queue: EventQueue, private val payload: Any?) : Runnable {
    override fun run() {
        queue.lastValue = payload
    }
}
