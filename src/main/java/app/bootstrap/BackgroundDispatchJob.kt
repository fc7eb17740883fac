/*
 * Runs BackgroundDispatchTask(2, null) as a block on the IO dispatcher and suspends the caller
 * until it finishes.
 */
package app.bootstrap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 调度器上执行后台调度任务
 */
@Suppress("UNCHECKED_CAST")
suspend fun backgroundDispatchJob() {
    withContext(Dispatchers.IO, BackgroundDispatchTask(2, null) as suspend CoroutineScope.() -> Unit)
}
