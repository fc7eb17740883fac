package weather

import com.google.gson.annotations.SerializedName

/**
 * A group of background images for one weather condition code, for day (1) or night (0); the
 * weather screen picks one of them at random (WeatherUtils.pickRandomBackground).
 */
class WeatherObject {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("day_type")
    var dayType: Int = 0

    @SerializedName("images")
    var images: List<String>? = null
}
