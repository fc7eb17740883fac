package identity

import android.content.Context
import android.os.IBinder
import app.bridge.MultiAdapter
import binding.BinderConnection
import java.util.concurrent.LinkedBlockingQueue

/**
 * The Samsung device-id client of the ad SDK: the caller sets [resultQueue], [connection] and
 * [context] before [fetch]. The device service is not reached here, so fetch reports that no id came.
 */
class SamsungIdClient {
    @JvmField
    var resultQueue: LinkedBlockingQueue<IBinder>? = null
    @JvmField
    var connection: BinderConnection? = null
    @JvmField
    var context: Context? = null

    fun fetch(callback: MultiAdapter) {
        callback.reportOaidError("Samsung device id service not available")
    }
}
