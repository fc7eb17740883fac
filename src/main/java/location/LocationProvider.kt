/*
 * A request has two stages. The request method checks for the coarse and fine permissions or asks
 * for them. The start method then picks an enabled provider, arms a timeout and listens for
 * updates on the main looper. Each request keeps its timeout handler and listener together in its
 * own DataCollectionState.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import app.data.CallbackDispatcher
import app.data.DispatchingCallback
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import locationrequest.DataCollectionState

/** Gets the device's position for a screen, asking for the location permission first. */
class LocationProvider {

    /**
     * Hands one position to [onLocation]. Without the permission it is asked for when
     * [askPermission]; a refusal, or no fix within [TIMEOUT_MS], gives [ErrorCode.PERMISSION_TIME_OUT]
     * to [onError], no provider [ErrorCode.ERROR_WHILE_ACQUIRING_POSITION].
     */
    fun request(activity: Activity, askPermission: Boolean, onLocation: (Any?) -> Any?, onError: (Any?) -> Any?) {
        // If both permissions are already granted, no dialog is shown.
        if (XXPermissions.isGranted(activity, *PERMISSIONS)) {
            start(activity, onLocation, onError)
        } else if (!askPermission) {
            // A caller that may not ask gets the same error code as a refusal.
            onError(ErrorCode.PERMISSION_TIME_OUT)
        } else {
            XXPermissions.with(activity).permission(*PERMISSIONS).request(object : OnPermissionCallback {
                // This starts even when allGranted is false, that is, when only some of the asked
                // permissions were given.
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    start(activity, onLocation, onError)
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    onError(ErrorCode.PERMISSION_TIME_OUT)
                }
            })
        }
    }

    @SuppressLint("MissingPermission")
    private fun start(context: Context, onLocation: (Any?) -> Any?, onError: (Any?) -> Any?) {
        // Network is tried before GPS. With a null manager every isProviderEnabled check is false,
        // so the provider is null as well.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { manager?.isProviderEnabled(it) == true }
        if (manager == null || provider == null) {
            onError(ErrorCode.ERROR_WHILE_ACQUIRING_POSITION)
            return
        }
        lateinit var state: DataCollectionState
        // lateinit lets the timeout lambda refer to the state it belongs to; the lambda runs only
        // later, from the handler's message, after the assignment.
        state = DataCollectionState(context) { CallbackDispatcher(25, state, onError).invoke(ErrorCode.PERMISSION_TIME_OUT) }
        val onFix = DispatchingCallback(3, state, onLocation, onError)
        val listener = LocationListener { onFix.invoke(it) }
        state.listener = listener
        // Message 1 runs the timeout lambda above after 30000 ms, unless the state's stop clears
        // the handler's messages first.
        state.timeoutHandler.sendEmptyMessageDelayed(1, TIMEOUT_MS)
        // A minimum time and distance of zero ask for every update, and callbacks come on the main
        // looper, the same thread as the timeout handler.
        manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
    }

    companion object {
        private const val TIMEOUT_MS = 30_000L
        private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        /**
         * One shared instance serves all callers; it holds no state of its own, since each request
         * keeps its state in its own DataCollectionState.
         */
        @JvmField
        val helper = LocationProvider()
    }
}
