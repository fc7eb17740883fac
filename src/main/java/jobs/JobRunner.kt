package jobs

import app.tasks2.DeferredAction
import java.util.concurrent.Executor
import java.util.logging.Logger

/**
 * Runs queued jobs on threads of its backend's executor (an HTTP client's internal task runner,
 * under the name the app's code gives it). A worker ([DeferredAction] type 2) takes jobs with
 * [awaitNextJob], holding the runner's lock, until none is left.
 */
class JobRunner(@JvmField val backend: Backend) {

    /** Where the runner's worker threads come from. */
    class Backend(@JvmField val executor: Executor)

    /** A named line of jobs of one runner. */
    class Queue(@JvmField val runner: JobRunner, @JvmField val name: String)

    abstract class Job(@JvmField val name: String) {
        @JvmField
        var queue: Queue? = null

        abstract fun runOnce()
    }

    private val ready = ArrayDeque<Job>()
    private var workerRunning = false

    /** Puts [job] on [queue]'s line and starts a worker when none runs. */
    fun schedule(queue: Queue, job: Job) {
        synchronized(this) {
            job.queue = queue
            ready.addLast(job)
            if (workerRunning) return
            workerRunning = true
        }
        backend.executor.execute(DeferredAction(this, 2))
    }

    /** The next job to run, or null when none is left (the worker then ends). Called holding the lock. */
    fun awaitNextJob(): Job? {
        val job = ready.removeFirstOrNull()
        if (job == null) workerRunning = false
        return job
    }

    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(JobRunner::class.java.name)

        @JvmStatic
        fun runJob(runner: JobRunner, job: Job) {
            job.runOnce()
        }

        @JvmStatic
        fun log(job: Job, queue: Queue, message: String) {
            logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + job.name)
        }
    }
}
