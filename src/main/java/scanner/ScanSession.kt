package scanner

import android.os.Handler

/** A running camera scan: messages to [handler] drive it while [running] holds, under [lock]. */
class ScanSession(@JvmField val handler: Handler) {
    @JvmField
    val lock = Any()

    @JvmField
    @Volatile
    var running = false
}
