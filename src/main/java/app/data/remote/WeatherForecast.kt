/*
 * Gson target for a forecast reply: current conditions, hourly and daily lists, the location, and
 * the location's version, id and timezone; one untagged stats field sits alongside.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import weather.GeoLocation
import weather.WeatherItem

@StabilityInferred(parameters = 0)
class WeatherForecast {
    @SerializedName("current")
    var current: WeatherItem? = null
    @SerializedName("hours_list")
    var hoursList: ArrayList<WeatherItem>? = null
    @SerializedName("days_list")
    var daysList: ArrayList<WeatherItem>? = null

    @SerializedName("location")
    var location: GeoLocation? = null
    @JvmField
    var metadata: WeeklyStats? = null

    @SerializedName("location_version")
    var locationVersion: Long? = 0
    /**
     * Copied from locationVersion at construction, so it starts at 0 unless the JSON has a
     * location_id.
     */
    @SerializedName("location_id")
    var locationId: Long? = locationVersion
    @SerializedName("timezone")
    var timezone: Int? = 0

    /** [current], [hoursList] and [location] in call form. */
    fun current(): WeatherItem? = current

    /**
     * Returns the same list object as hoursList under the name hourly, not a copy.
     */
    fun hourly(): ArrayList<WeatherItem>? = hoursList

    fun location(): GeoLocation? = location
}
