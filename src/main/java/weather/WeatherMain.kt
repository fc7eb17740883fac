/*
 * Holds the Gson-parsed main weather readings and formats dewpoint and humidity for display.
 * Temperature, pressure and aqi are publicly readable but set only inside the class or by Gson
 * reflection, and the formatters read the private dewpoint and humidity fields.
 */
package weather

import app.util2.AppUtils
import app.util.TemperatureConverter
import com.google.gson.annotations.SerializedName
import com.tools.web.hi.browser.R
import app.weather.WeatherUtils

class WeatherMain {
    @SerializedName("temp")
    var temperature: Float = 0f
        private set

    @SerializedName("feels_like")
    private var feelsLike: Float = 0f

    @SerializedName("dewpoint")
    private var dewpoint: Float = 0f

    @SerializedName("temp_min")
    var tempMin: Float = 0f

    @SerializedName("temp_max")
    var tempMax: Float = 0f

    @SerializedName("pressure")
    var pressure: Float = 0f
        private set

    @SerializedName("sea_level")
    private var seaLevel: Int = 0

    @SerializedName("grnd_level")
    private var groundLevel: Int = 0

    @SerializedName("humidity")
    private var humidity: Float = 0f

    @SerializedName("aqi")
    var aqi: Int = 0
        private set

    /**
     * Reads the global WeatherUtils.temperatureUnit on each call, so the text follows a unit
     * change without reparsing. The value 1 goes through TemperatureConverter.convert; any other
     * value goes through toCelsiusString.
     */
    fun getDewpointText(): String {
        return if (WeatherUtils.temperatureUnit == 1) {
            TemperatureConverter.convert(this.dewpoint).toString()
        } else {
            WeatherUtils.toCelsiusString(this.dewpoint)
        }
    }

    /**
     * toInt truncates, so 64.7 shows as "64%".
     */
    fun getHumidityText(): String {
        val sb: StringBuilder = StringBuilder()
        sb.append(this.humidity.toInt())
        sb.append('%')
        return sb.toString()
    }

    fun getHumidityLabel(): String {
        val context = AppUtils.getContext()
        val sb: StringBuilder = StringBuilder()
        sb.append(this.humidity.toInt())
        sb.append('%')
        // Passes that same "64%" text as the format argument of weather_humidity_value.
        return context.getString(R.string.weather_humidity_value, sb.toString())
    }
}
