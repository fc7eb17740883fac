/*
 * Asks the platform's connectivity service for the active network and maps it to a code. A missing
 * context, service or network, or a disconnected one, gives 0.
 */
package ads.mediation

import android.content.Context
import android.net.ConnectivityManager

/** The kind of network the device is on: 0 none, 1 Wi-Fi, 2 mobile, 3 other. */
object NetworkState {
    @JvmStatic
    fun type(): Int {
        val ctx = AdSdkState.getContext() ?: return 0
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return 0
        @Suppress("DEPRECATION")
        val info = cm.activeNetworkInfo ?: return 0
        @Suppress("DEPRECATION")
        if (!info.isConnected) return 0
        @Suppress("DEPRECATION")
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> 1
            ConnectivityManager.TYPE_MOBILE -> 2
            else -> 3
        }
    }
}
