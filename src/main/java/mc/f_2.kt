package mc

import app.chat.pool.PooledConnections
import okhttp3.internal.concurrent.Task

/**
 * OkHttp's task of a connection pool under its shrunk name, built with kind 2: [pool]'s cleanup
 * pass, run on the pool's task queue under [name]; each run returns the delay to the next one.
 */
class f_2(
    private val pool: PooledConnections,
    name: String,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Task(name, true) {
    override fun runOnce(): Long = pool.cleanup(System.nanoTime())
}
