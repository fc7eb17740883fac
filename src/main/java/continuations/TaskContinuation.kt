package continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.IOException

/**
 * The step of a task chain chosen by [kind] (kind 20 is described at [activate]). Kind 21: once the installation id ([first]) and token
 * ([second]) tasks are done, the realtime config stream ([owner]) would open; each failed task
 * fails the step, and without a config server the stream cannot open.
 */
class TaskContinuation(
    private val kind: Int,
    private val owner: Any?,
    private val first: Task<*>,
    private val second: Task<*>,
) : Continuation<List<Task<*>>, Task<Any?>> {

    override fun then(task: Task<List<Task<*>>>): Task<Any?> {
        if (kind == 20) return activate()
        if (!first.isSuccessful) {
            return Tasks.forException(IOException("Firebase Installations failed to get installation ID for fetch.", first.exception))
        }
        if (!second.isSuccessful) {
            return Tasks.forException(IOException("Firebase Installations failed to get installation auth token for fetch.", second.exception))
        }
        return Tasks.forException(IOException("No config server for the realtime stream"))
    }

    /**
     * Kind 20: once the fetched ([first]) and active ([second]) values are read, fetched values
     * that differ from the active ones become active in the config ([owner]); the result tells
     * whether they did.
     */
    private fun activate(): Task<Any?> {
        val fetched = if (first.isSuccessful) first.result else null
        if (fetched == null || (second.isSuccessful && second.result == fetched)) {
            return Tasks.forResult(false)
        }
        return (owner as FirebaseRemoteConfig).secondaryCache.put(fetched).continueWith { it.isSuccessful }
    }
}
