package weather

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these from the "city", "lat" and "lon" keys; an absent key keeps the initializer
 * value.
 */
class GeoLocation {

    @SerializedName("city")
    val city: String? = null

    @SerializedName("lat")
    val latitude: Double? = 0.0

    @SerializedName("lon")
    val longitude: Double? = latitude

    /** The place name shown with the weather: the city. */
    fun address(): String? = city
}
