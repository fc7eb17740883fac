package app.crashlytics

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the tasks given to it one at a time, in the order given, on the executor it wraps.
 */
class SequentialExecutor(private val executor: Executor) : Executor {
    private val queue = ArrayDeque<Runnable>()
    private var running = false

    override fun execute(command: Runnable) {
        synchronized(queue) {
            queue.add(command)
            if (running) return
            running = true
        }
        executor.execute { drain() }
    }

    private fun drain() {
        while (true) {
            val next = synchronized(queue) {
                queue.poll() ?: run {
                    running = false
                    null
                }
            } ?: return
            try {
                next.run()
            } catch (e: RuntimeException) {
                android.util.Log.e("SequentialExecutor", "Exception while executing runnable $next", e)
            }
        }
    }
}
