package app.location

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices

/**
 * Play services' fused location for the weather: once the location settings check passes, updates
 * are asked from [locationClient] and delivered to [locationCallback].
 */
class LocationHelper(context: Context, @JvmField val locationCallback: LocationCallback) {
    @JvmField
    val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
}
