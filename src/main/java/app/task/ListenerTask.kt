package app.task

import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.util2.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.firebase.messaging.s_2

/**
 * Puts [listener] on the connectivity receiver's list (kind 22, as the web store registers its
 * network observer). The first listener also records the current network type and starts the
 * receiver; a listener already on the list is not added twice. [flag] is a slot of the task's
 * other kinds, which the registration does not read.
 */
class ListenerTask(
    private val receiver: s_2,
    @Suppress("unused") private val flag: Boolean,
    private val listener: NetworkUtils.OnNetworkStatusChangedListener,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val first = synchronized(receiver.c) { receiver.c.add(listener) && receiver.c.size == 1 }
        if (first) {
            receiver.b = NetworkUtils.getNetworkType()
            @Suppress("DEPRECATION")
            ContextCompat.registerReceiver(
                AppUtils.getApplication(),
                receiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
        }
    }
}
