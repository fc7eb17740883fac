package util

import app.widget.ObservableValue
import kotlinx.coroutines.CoroutineScope

/** Marks a page load as begun on the main thread: [state] turns true until the load ends. */
class StateUpdateTask(private val state: ObservableValue<Boolean>) : suspend (CoroutineScope) -> Unit {
    /** The form the coroutine launchers call, with a completion that is not used. */
    constructor(state: ObservableValue<Boolean>, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(state)

    override suspend fun invoke(p1: CoroutineScope) {
        state.k(true)
    }
}
