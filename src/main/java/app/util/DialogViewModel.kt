package app.util

import java.util.concurrent.Executor

/**
 * Runs one request at a time on [executor]: a request submitted while another runs waits in
 * [pendingRequest], and the finished one hands on to it.
 */
class DialogViewModel(private val executor: Executor) {
    @JvmField val lock = Any()
    @JvmField var activeRequest: Runnable? = null
    @JvmField var pendingRequest: Runnable? = null

    fun submit(request: Runnable) {
        synchronized(lock) {
            if (activeRequest != null) {
                pendingRequest = request
                return
            }
            activeRequest = request
        }
        executor.execute {
            try {
                request.run()
            } finally {
                app.core.TaskRunnable(this, 3).run()
            }
        }
    }
}
