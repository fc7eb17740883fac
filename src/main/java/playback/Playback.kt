package playback

import androidx.media3.common.util.HandlerWrapper
import androidx.media3.exoplayer.Renderer
import events.SimpleEvent

/** A player's renderers ([rendererHolders]) and the collector its analytics events go through. */
class PlaybackEngine(@JvmField val rendererHolders: List<RendererHolder>, @JvmField val eventCollector: EventCollector) {
    class RendererHolder(@JvmField val renderer: Renderer)

    /** Hands each event, stamped with the player's clock, to the listeners. */
    class EventCollector(private val clock: () -> Long) {
        private val listeners = ArrayList<(Long, Int, SimpleEvent) -> Unit>()

        fun addListener(listener: (Long, Int, SimpleEvent) -> Unit) { listeners.add(listener) }

        fun currentEventTime(): Long = clock()

        fun dispatch(time: Long, flag: Int, event: SimpleEvent) = listeners.forEach { it(time, flag, event) }
    }
}

/** A player whose [owner] keeps the queue its events wait in. */
class PlaybackHost(@JvmField val owner: Owner) {
    class Owner(@JvmField val eventQueue: EventQueue)
}

/**
 * A queue of tasks run on [handlerWrapper]'s looper: [pendingCount] counts those queued and not run
 * yet; [flush] runs them in order and keeps the value it was given as [lastValue].
 */
class EventQueue(@JvmField val handlerWrapper: HandlerWrapper) {
    @JvmField var pendingCount = 0
    @JvmField var lastValue: Any? = null
    private val tasks = ArrayDeque<Runnable>()

    fun enqueue(task: Runnable) {
        tasks.addLast(task)
    }

    fun flush(value: Int) {
        lastValue = value
        while (tasks.isNotEmpty()) {
            tasks.removeFirst().run()
            pendingCount--
        }
    }
}

/** A callback for the item at [index]; [kind] names what it reports. */
class IndexedCallback(@JvmField val index: Int, @JvmField val kind: Int)
