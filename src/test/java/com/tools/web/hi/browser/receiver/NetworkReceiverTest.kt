/*
 * Checks that NetworkReceiver applies the block_network_image setting to the current tab's WebView
 * according to the active network type. A WebViewController holding a real WebView is made the
 * current controller, and the setting is switched on. The shadow ConnectivityManager's active
 * network is then changed from mobile to Wi-Fi between two onReceive calls. The controller is
 * cleared at the end so no later test sees it.
 */
package com.tools.web.hi.browser.receiver

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.webkit.WebView
import app.browser.ads.MmkvStore
import app.tabs.TabManager
import app.web.WebViewController
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import standin.api.LoopbackApi

@RunWith(RobolectricTestRunner::class)
class NetworkReceiverTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun mobileDataFollowsTheNoImagesSettingAndWifiLoadsImages() {
        val app = RuntimeEnvironment.getApplication()
        val webView = WebView(app)
        TabManager.currentController = WebViewController().apply { this.webView = webView }
        MmkvStore.put(true, "block_network_image")
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))

        // On a connected mobile network the stored setting applies, so images stay blocked.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        NetworkReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(webView.settings.blockNetworkImage)

        // On Wi-Fi, images load even though the setting is still on.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        NetworkReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertFalse(webView.settings.blockNetworkImage)
        TabManager.currentController = null
    }
}
