/*
 * Gson target for an alerts reply: a list of location entries from the weather package, the
 * location itself, and that location's version and id.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import weather.GeoLocation
import weather.GeoLocation as WeatherLocation

@StabilityInferred(parameters = 0)
class AlertsResponse {
    @SerializedName("alerts")
    var alerts: ArrayList<WeatherLocation>? = null

    /** [alerts] in call form. */
    fun alerts(): ArrayList<WeatherLocation>? = alerts
    @SerializedName("location")
    var location: GeoLocation? = null
    @SerializedName("location_version")
    var locationVersion: Long? = 0
    @SerializedName("location_id")
    var locationId: Long? = locationVersion
}
