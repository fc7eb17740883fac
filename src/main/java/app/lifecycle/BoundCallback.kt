package app.lifecycle

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import app.coroutines.Coroutines
import app.data.DataHub
import app.sessions.SendMessagesBlock
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The hub's connection to its bound service: once connected, the messages queued meanwhile are
 * sent; while disconnected, new ones queue up again.
 */
class BoundCallback(@JvmField val hub: DataHub, @JvmField val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        hub.secondary = Messenger(service)
        val queued = ArrayList<Message>()
        (hub.tertiary as LinkedBlockingDeque<Message>).drainTo(queued)
        Coroutines.launch(CoroutineScope(hub.primary as CoroutineContext), null, null, SendMessagesBlock(hub, queued, null), 3)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        hub.secondary = null
    }
}
