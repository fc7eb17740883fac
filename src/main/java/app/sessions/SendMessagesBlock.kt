package app.sessions

import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import app.data.DataHub
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the messages to the hub's bound service; without a connection, or when a send fails, they
 * go back to the hub's queue.
 */
class SendMessagesBlock(
    @JvmField val hub: DataHub,
    @JvmField val messages: List<Message>,
    @JvmField val completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val queue = hub.tertiary as LinkedBlockingDeque<Message>
        for (message in messages) {
            val messenger = hub.secondary as Messenger?
            if (messenger == null) {
                queue.offer(message)
                continue
            }
            try {
                messenger.send(message)
            } catch (e: RemoteException) {
                queue.offer(message)
            }
        }
        return Unit
    }
}
