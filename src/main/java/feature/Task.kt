package feature

/**
 * A unit of work known by [id] (DispatchLambda kind 8 registers a ready one with its observer's
 * owner). Nothing in the app creates one yet: the plainest form its call sites fit.
 */
class Task(val id: String) {
    @Volatile
    var ready: Boolean = false
}

/** Watches a [Task] for [owner]. */
class TaskObserver(val owner: Any?)

object Tasks {
    fun isReady(task: Task): Boolean = task.ready
}

/** The owner each ready task was registered for, by task id. */
object TaskRegistry {
    private val owners = HashMap<String, Any?>()

    @Synchronized
    fun register(id: String, owner: Any?) {
        owners[id] = owner
    }
}
