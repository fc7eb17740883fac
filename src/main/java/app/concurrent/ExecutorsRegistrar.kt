/*
 * Builds three scheduled pools on first Lazy get; each thread is a daemon and takes its pool's
 * priority before its job.
 */
package app.concurrent

import com.google.firebase.components.Lazy
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Firebase's shared executors (firebase-common keeps them private): background (a), lightweight
 * (b) and blocking (c) work, each made on first use, with named daemon threads.
 */
object ExecutorsRegistrar {
    /**
     * Background and lite pools get at least 2 threads, even on one core.
     */
    private val cpus = Runtime.getRuntime().availableProcessors()

    @JvmField
    val a = Lazy { Executors.newScheduledThreadPool(maxOf(2, cpus), factory("Firebase Background", android.os.Process.THREAD_PRIORITY_BACKGROUND)) as ScheduledExecutorService }

    @JvmField
    val b = Lazy { Executors.newScheduledThreadPool(maxOf(2, cpus), factory("Firebase Lite", android.os.Process.THREAD_PRIORITY_DEFAULT)) as ScheduledExecutorService }

    @JvmField
    val c = Lazy { Executors.newScheduledThreadPool(4, factory("Firebase Blocking", android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_LESS_FAVORABLE)) as ScheduledExecutorService }

    private fun factory(prefix: String, priority: Int): ThreadFactory {
        // Per-factory counter: each pool numbers its threads from 1, e.g. "Firebase Lite Thread
        // #1".
        val count = AtomicInteger(1)
        return ThreadFactory { job ->
            Thread({
                // Set here, inside the new thread: setThreadPriority without a thread id changes
                // the calling thread.
                android.os.Process.setThreadPriority(priority)
                job.run()
            }, "$prefix Thread #${count.getAndIncrement()}").apply { isDaemon = true }
        }
    }
}
