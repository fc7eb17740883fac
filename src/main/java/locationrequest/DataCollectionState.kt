package locationrequest

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import app.location.TimeRange

/**
 * One request for the device's position: [timeoutHandler] ends it with message 1 ([onTimeout])
 * when no fix comes in time, [finished] lets only the first outcome through, and [stop] ends the
 * position updates of [listener].
 */
class DataCollectionState(private val context: Context, onTimeout: () -> Unit) {

    @JvmField
    val timeoutHandler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 1) onTimeout()
        true
    }

    @JvmField
    val finished = BooleanArray(1)

    @JvmField
    var listener: LocationListener? = null

    fun stop() {
        timeoutHandler.removeCallbacksAndMessages(null)
        val l = listener ?: return
        listener = null
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.removeUpdates(l)
    }

    companion object {
        /** Whether a position can be asked for now: the location services are on. */
        @JvmStatic
        fun canRequest(context: Context): Boolean = TimeRange.isLocationEnabled(context)
    }
}
