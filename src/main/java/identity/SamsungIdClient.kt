package identity

import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import app.bridge.MultiAdapter
import java.util.concurrent.LinkedBlockingQueue

/**
 * The Samsung device-id lookup of the ad SDK's OAID step (TaskRunner kind 5): the binder of the
 * bound service arrives in [resultQueue] through [connection]. Samsung's device-id service is a
 * device service that is not here, so [fetch] reports that no id came.
 */
class SamsungIdClient {
    @JvmField
    var resultQueue: LinkedBlockingQueue<IBinder>? = null
    @JvmField
    var connection: ServiceConnection? = null
    @JvmField
    var context: Context? = null

    fun fetch(callback: MultiAdapter) {
        callback.reportOaidError("Samsung device id service not available")
    }
}
