/*
 * Current weather with a background image and a location from the weather package, plus location
 * version, id and timezone.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import weather.GeoLocation
import weather.WeatherItem

@StabilityInferred(parameters = 0)
class WeatherBackgroundInfo {
    @SerializedName("current")
    var current: WeatherItem? = null
    @SerializedName("bg_image")
    var bgImage: String? = null
    @SerializedName("location")
    var location: GeoLocation? = null
    @SerializedName("location_version")
    var locationVersion: Long? = 0
    @SerializedName("location_id")
    var locationId: Long? = locationVersion
    /**
     * Set from locationId, which is set from locationVersion, so timezone starts at 0 and changes
     * only when the JSON has a timezone key.
     */
    @SerializedName("timezone")
    var timezone: Long? = locationId
}
