package app.settings

import net.NetworkChecker
import app.util2.AppUtils

/**
 * The checks that network work is guarded by (translation, sign-in, downloads, key refresh): each
 * one asks whether the device has a network that reaches the internet right now.
 */
object AppSettings {
    @JvmStatic
    fun isNetworkAvailable(): Boolean = NetworkChecker.isConnected(AppUtils.getApplication())

    @JvmStatic
    fun isAvailable(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isEnabled(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isConsentGranted(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isSignInEnabled(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isCellularDownloadAllowed(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun chatIconEnabled(): Boolean = isNetworkAvailable()
}
