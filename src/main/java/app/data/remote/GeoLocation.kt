/*
 * A latitude and longitude pair with a location version and id, read from the short JSON keys lat
 * and lon.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class GeoLocation(
    @SerializedName("lat")
    var latitude: Double?,
    @SerializedName("lon")
    var longitude: Double?,
    @SerializedName("location_version")
    var locationVersion: Long?,
    @SerializedName("location_id")
    var locationId: Long?
) {
    var timestamp: Long = 0
    /**
     * The no-argument form sets every field to zero instead of null.
     */
    constructor() : this(0.0, 0.0, 0L, 0L)
}
