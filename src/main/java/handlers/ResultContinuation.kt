package handlers

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient

/**
 * The last step of a task chain chosen by [kind]. Kind 27: the realtime config stream ([owner])
 * has ended; it is marked as not running, and a stream that failed to open ([result]) is tried again.
 */
class ResultContinuation(
    private val kind: Int,
    private val owner: Any?,
    private val result: Task<*>,
) : Continuation<List<Task<*>>, Any?> {

    override fun then(task: Task<List<Task<*>>>): Any? {
        val client = owner as ConfigRealtimeHttpClient
        synchronized(client) { client.connectionRunning = false }
        if (!result.isSuccessful) client.retryConnection()
        return null
    }
}
