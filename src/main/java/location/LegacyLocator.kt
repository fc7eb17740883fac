/*
 * When location services are off, a receiver for provider changes is registered and the settings
 * screen is opened. The first change that finds the services on unregisters the receiver and makes
 * the request. While they stay off, nothing reaches the callback.
 */
package location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.location.TimeRange

/**
 * Gets one position fix through the platform's LocationManager. With location services off it
 * opens the system's location settings first and waits until they are switched on.
 */
open class LegacyLocator(val context: Context) {

    fun getCurrentLocation(callback: (Location?) -> Unit) {
        if (TimeRange.isLocationEnabled(context)) {
            TimeRange.requestLocation(context) { callback(it as Location?) }
            return
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // Provider changes can also arrive while the services stay off; those are skipped,
                // and the receiver keeps waiting.
                if (!TimeRange.isLocationEnabled(context)) return
                // The receiver is unregistered before the request, so a later provider change
                // cannot start a second request.
                context.unregisterReceiver(this)
                TimeRange.requestLocation(context) { callback(it as Location?) }
            }
        }
        // The receiver is registered before the settings screen opens, so a change made there
        // cannot arrive before anyone listens.
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
            ContextCompat.RECEIVER_EXPORTED
        )
        // The new-task flag lets the settings screen start even when the context is not an
        // activity.
        context.startActivity(
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
