package app.browser.ads

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The application-wide scope for work that outlives any screen: nothing cancels it, a failed job
 * does not cancel the others, and its jobs run off the main thread.
 */
object AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    @JvmStatic
    val scope: CoroutineScope
        get() = this

    @JvmStatic
    val instance: CoroutineScope
        get() = this

    @JvmStatic
    fun launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        (this as CoroutineScope).launch(context, block = block)
}
