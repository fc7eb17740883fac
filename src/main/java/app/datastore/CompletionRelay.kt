package app.datastore

import app.data.DataHub
import app.store.CompletionCallback
import kotlinx.coroutines.channels.SendChannel

/** On completion of the actor's scope: tells the callback and closes the actor's channel. */
class CompletionRelay(
    @JvmField val kind: Int,
    @JvmField val callback: CompletionCallback,
    @JvmField val hub: DataHub
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        callback.onComplete(cause)
        (hub.tertiary as SendChannel<*>).close(cause)
    }
}
