package app.receiver

import android.content.BroadcastReceiver

/** The receiver a screen registers while it lives; its lifecycle observer unregisters it. */
object ReceiverHolder {
    @JvmField
    var receiver: BroadcastReceiver? = null
}
