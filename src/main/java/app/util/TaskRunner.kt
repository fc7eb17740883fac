package app.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs small background tasks, one after another, off the calling thread. */
object TaskRunner {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { task ->
        Thread(task, "TaskRunner").apply { isDaemon = true }
    }

    @JvmStatic
    fun run(task: Runnable) {
        executor.execute(task)
    }
}
