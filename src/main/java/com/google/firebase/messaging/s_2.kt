package com.google.firebase.messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.tasks2.DeferredAction
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils

/**
 * Hears the system's connectivity changes (a utility library's internal network receiver, under
 * its shrunk name): a second after each, [DeferredAction] type 9 compares the network type with the
 * one seen last ([b]) and tells the listeners [c] when it changed.
 */
class s_2 : BroadcastReceiver() {

    @JvmField
    var b: NetworkUtils.NetworkType? = null

    @JvmField
    val c = HashSet<NetworkUtils.OnNetworkStatusChangedListener>()

    companion object {
        /** The one receiver of the app; its listeners are added by app.task.ListenerTask. */
        @JvmStatic
        val instance: s_2 by lazy { s_2() }
    }

    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            ThreadUtils.runOnUiThreadDelayed(DeferredAction(this, 9), 1000)
        }
    }
}
