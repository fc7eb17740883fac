/*
 * Reacts to connectivity broadcasts by setting whether the current tab's WebView loads network
 * images. On mobile data it follows the stored "block_network_image" preference, which defaults to
 * false. On Wi-Fi, images are always allowed. Other connection types, a disconnected network or no
 * active network leave the setting unchanged.
 */
package com.tools.web.hi.browser.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.browser.ads.MmkvStore as MimeTypes
import app.tabs.TabManager

class NetworkReceiver : BroadcastReceiver() {

    companion object {
        var instance: NetworkReceiver? = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            return
        }
        // If the system service cannot be read, info is null, which is handled the same as having
        // no network.
        val info: NetworkInfo? = try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        } catch (e: Exception) {
            null
        }

        if (info != null) {
            if (info.isConnected) {
                when (info.type) {
                    ConnectivityManager.TYPE_MOBILE -> {
                        // Only the current tab is touched, and nothing happens when there is none.
                        TabManager.current?.webView?.settings?.blockNetworkImage =
                            MimeTypes.getBoolean(
                                "block_network_image",
                                false
                            )
                    }

                    ConnectivityManager.TYPE_WIFI -> {
                        TabManager.current?.webView?.settings?.blockNetworkImage = false

                    }
                }
            }
            info.type
        }
    }
}
