/*
 * Decodes a list of weather objects under the objects key; it is null when that key is missing.
 */
package app.data.remote

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import weather.WeatherObject

@StabilityInferred(parameters = 0)
class ObjectsResponse {
    @SerializedName("objects")
    var objects: ArrayList<WeatherObject>? = null
}
