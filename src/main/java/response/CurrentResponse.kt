package response

import com.google.gson.annotations.SerializedName
import weather.WeatherItem

/** The current weather item with the value shown beside it on the weather screen. */
class CurrentResponse {
    @SerializedName("item")
    var item: WeatherItem? = null

    @SerializedName("value")
    var value: String? = null
}
