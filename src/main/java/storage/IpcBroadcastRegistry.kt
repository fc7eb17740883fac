/*
 * Holds one of two setups. The no-argument constructor creates two empty maps and a wrapper around
 * an IpcHandler, then registers an IpcReceiver for one broadcast action on the application
 * context. The five-argument constructor only stores the given context, name, callback and flags,
 * and registers nothing.
 */
package storage

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import appcontext.AppContextProvider
import app.core.TaggedWrapper
import handler.IpcHandler
import ipc.IpcReceiver

class IpcBroadcastRegistry {
    @JvmField
    var registered: Boolean

    /**
     * Holds a HashMap in the no-argument form and the Context in the other, which is why it is
     * typed Any.
     */
    @JvmField
    val store: Any

    @JvmField
    val callback: Any

    @JvmField
    val enabled: Boolean

    @JvmField
    val name: Any?

    constructor() {
        registered = false
        store = HashMap<Any, Any>()
        callback = HashMap<Any, Any>()
        enabled = true
        val handler = IpcHandler(15)
        val wrapper = TaggedWrapper(12, false)
        wrapper.callback = handler
        name = wrapper
        val receiver = IpcReceiver(0)
        if (!registered) {
            val context = AppContextProvider.get()
            val filter = IntentFilter()
            filter.addAction("intent.action.ACTION_LEB_IPC")
            // From API 34, a receiver registered at runtime for other apps' broadcasts must pass
            // an export flag, or the call throws.
            if (Build.VERSION.SDK_INT >= 34) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
            // Nothing in this class unregisters the receiver.
            registered = true
        }
    }

    constructor(
        context: Context,
        name: String?,
        callback: DatabaseCallback,
        enabled: Boolean,
        registered: Boolean,
    ) {
        store = context
        this.name = name
        this.callback = callback
        this.enabled = enabled
        this.registered = registered
    }
}
