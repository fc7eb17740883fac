package app.download

/**
 * The download log kept in memory: [append] adds a tagged line, [clear] empties it. Only the
 * download coroutines name it (QueueContinuation appends, ClearQueueCoroutine clears), so its
 * members are just those two.
 */
object Logger2 {
    private val lines = ArrayList<String>()

    @JvmStatic
    @Suppress("RedundantSuspendModifier")
    suspend fun append(tag: String?, message: String?) {
        synchronized(lines) { lines.add("$tag: $message") }
    }

    @JvmStatic
    fun clear() {
        synchronized(lines) { lines.clear() }
    }
}
