package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.browser.ads.MmkvStore

/**
 * Where the weather is asked for: the device's last position (kept in MmkvStore under
 * KEY_LAST_LOC_LAT / KEY_LAST_LOC_LON, -1000 when unknown) and the location id and version the
 * weather service gave for it last ([update]).
 */
object TimeRange {
    private const val KEY_LAT = "KEY_LAST_LOC_LAT"
    private const val KEY_LON = "KEY_LAST_LOC_LON"
    private const val KEY_LOCATION_ID = "KEY_LOCATION_ID"
    private const val KEY_LOCATION_VERSION = "KEY_LOCATION_VERSION"

    /** Each new position, posted when a requested fix arrives. */
    val location = MutableLiveData<Location?>()

    private var manager: LocationManager? = null
    private var listener: LocationListener? = null

    /** Stores the location id ([time]) and version ([expiration]) of the last weather answer. */
    fun update(time: Long?, expiration: Long?) {
        MmkvStore.put(time ?: 0L, KEY_LOCATION_ID)
        MmkvStore.put(expiration ?: 0L, KEY_LOCATION_VERSION)
    }

    /** Latitude and longitude of the last position, -1000 each when none is known. */
    fun coordinates(): Pair<Double, Double> {
        if (!MmkvStore.containsKey(KEY_LAT) || !MmkvStore.containsKey(KEY_LON)) {
            return Pair(-1000.0, -1000.0)
        }
        return Pair(MmkvStore.getDouble(KEY_LAT), MmkvStore.getDouble(KEY_LON))
    }

    /** The location version and id of the last answer, in GeoLocation's constructor order. */
    fun versions(): Pair<Long, Long> =
        Pair(MmkvStore.getLong(KEY_LOCATION_VERSION, 0L), MmkvStore.getLong(KEY_LOCATION_ID, 0L))

    fun timestamps(): Pair<Long, Long> = versions()

    /** [coordinates] and [versions] under the names the weather notification reads them by. */
    fun getLatLng(): Pair<Double, Double> = coordinates()

    fun getRegion(): Pair<Long, Long> = versions()

    fun isLocationEnabled(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return LocationManagerCompat.isLocationEnabled(lm)
    }

    /** Google's fused location provider is not on this build; the platform's manager is used. */
    fun isGooglePlayAvailable(context: Context): Boolean = false

    /**
     * Asks the platform for one position fix (network, else GPS). The fix is stored as the last
     * position, posted to [location] and handed to [callback]; without the permission or a
     * provider the callback gets the last known fix, or null.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(context: Context, callback: Function1<Any?, Any?>) {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (!granted || lm == null) {
            callback.invoke(null)
            return
        }
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { lm.isProviderEnabled(it) }
        if (provider == null) {
            callback.invoke(lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER))
            return
        }
        release()
        val l = object : LocationListener {
            override fun onLocationChanged(fix: Location) {
                release()
                MmkvStore.put(fix.latitude, KEY_LAT)
                MmkvStore.put(fix.longitude, KEY_LON)
                location.postValue(fix)
                callback.invoke(fix)
            }
        }
        manager = lm
        listener = l
        lm.requestLocationUpdates(provider, 0L, 0f, l, Looper.getMainLooper())
    }

    @JvmStatic
    fun request(context: Context, callback: Function1<Any?, Any?>) = requestLocation(context, callback)

    /** Runs [block] with each new position while [owner] is started. */
    fun observeLocation(owner: LifecycleOwner, block: (Location?) -> Unit) {
        location.observe(owner) { block(it) }
    }

    /** Stops a pending request. */
    fun release() {
        val l = listener ?: return
        manager?.removeUpdates(l)
        listener = null
        manager = null
    }
}
