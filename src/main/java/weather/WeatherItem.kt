package weather

import app.util.TemperatureConverter
import app.weather.WeatherUtils
import com.google.gson.annotations.SerializedName
import com.tools.web.hi.browser.R

/**
 * One entry of the weather service's answer: the current weather, one hour or one day. Gson fills
 * it from the service and from the copy kept in MmkvStore. Temperatures come in °F and are shown
 * in the unit of WeatherUtils.temperatureUnit; times are in seconds, utcOffset in seconds east of
 * UTC.
 */
class WeatherItem {
    @SerializedName("dt")
    var time: Long? = null

    @SerializedName("timezone_offset")
    @JvmField
    var utcOffset: Int = 0

    val timezoneOffset: Int
        get() = utcOffset

    @SerializedName("main")
    var main: WeatherMain? = null

    @SerializedName("weather")
    var condition: WeatherCondition2? = null

    @SerializedName("wind")
    var wind: Wind? = null

    /** The day's low and high; WeatherUtils.cacheResponse copies the first day's into the current item. */
    @SerializedName("temp")
    var temperature: Temperature? = Temperature()

    @SerializedName("is_day")
    var isDay: Boolean = true

    /** Visibility in metres. */
    @SerializedName("visibility")
    var visibility: Float? = null

    @SerializedName("uvi")
    var uvi: Float = 0f

    @SerializedName("humidity")
    var humidity: Int = 0

    @SerializedName("sunrise")
    var sunriseTime: Long? = null

    @SerializedName("sunset")
    var sunsetTime: Long? = null

    @SerializedName("alerts")
    var alerts: List<Any>? = null

    /** Where the day's low and high lie within the week's range, 0..1 (WeatherUtils.cacheResponse). */
    var lowRatio: Double = 0.0
    var highRatio: Double = 0.0

    val temp: String
        get() = degrees(main?.temperature ?: 0f)
    val minTemp: String
        get() = degrees(temperature?.min ?: 0f)
    val maxTemp: String
        get() = degrees(temperature?.max ?: 0f)
    val iconRes: Int
        get() = condition?.getIconRes(isDay) ?: R.drawable.ic_weather

    /** Wind speed in the shown unit: mph with °F, km/h otherwise. */
    val speedValue: Float?
        get() = wind?.speed?.let { if (WeatherUtils.temperatureUnit == 1) it else it * 1.609344f }
    val speedUnit: String
        get() = if (WeatherUtils.temperatureUnit == 1) "mph" else "km/h"

    /** Visibility in whole kilometres. */
    val distance: String
        get() = ((visibility ?: 0f) / 1000).toInt().toString()

    val sunrise: String
        get() = WeatherUtils.formatTime(utcOffset / 3600, (sunriseTime ?: 0L) * 1000 + (utcOffset % 3600) * 1000L)
    val sunset: String
        get() = WeatherUtils.formatTime(utcOffset / 3600, (sunsetTime ?: 0L) * 1000 + (utcOffset % 3600) * 1000L)

    /** Sunrise to sunset as "12H 30M", or null without both times. */
    val dayLength: DayLength?
        get() {
            val rise = sunriseTime ?: return null
            val set = sunsetTime ?: return null
            val minutes = (set - rise) / 60
            return DayLength("${minutes / 60}H ${minutes % 60}M")
        }

    fun currentTemp(): String = temp

    fun tempLow(): String = minTemp

    fun tempHigh(): String = maxTemp

    fun time(): Long? = time

    fun iconRes(): Int = iconRes

    /** The weather tile's badge on the home grid: the condition's tier (low, medium, high). */
    val tipIcon: Int
        get() = condition?.getIconResDefault() ?: R.drawable.ic_weather_default_low

    /** The icon drawn over a background picture: the calendar set, dark at night. */
    fun bgIconRes(): Int = condition?.getSmallIconRes(!isDay) ?: R.drawable.ic_weather

    fun hasAlert(): Boolean = !alerts.isNullOrEmpty()

    class Temperature {
        @SerializedName("min")
        var min: Float = 0f

        @SerializedName("max")
        var max: Float = 0f
    }

    class Wind {
        @SerializedName("speed")
        var speed: Float = 0f
    }

    class DayLength(val text: String)

    private fun degrees(fahrenheit: Float): String =
        if (WeatherUtils.temperatureUnit == 1) TemperatureConverter.convert(fahrenheit).toString()
        else WeatherUtils.toCelsiusString(fahrenheit)
}
