package app.common

import android.webkit.GeolocationPermissions
import com.hjq.permissions.OnPermissionCallback

/**
 * Answers a page's location request (kind 3) once the location permission request ends: the
 * page's [callback] hears for [origin] whether location was granted; the answer is not retained.
 */
class GrantCallback(
    private val kind: Int,
    private val callback: GeolocationPermissions.Callback,
    private val origin: String,
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        callback.invoke(origin, true, false)
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        callback.invoke(origin, false, false)
    }
}
