/*
 * Precomputes the display texts for one WeatherItem in its constructor: dewpoint with a degree
 * sign, an integer speed, an air quality label, and speed, distance and pressure strings whose
 * unit part is drawn at 18dp. All the work runs once in init, so the results do not follow later
 * changes to the item or to WeatherUtils settings.
 */
package weather

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import app.util2.AppUtils
import com.tools.web.hi.browser.R
import app.text.StringHelper
import app.weather.WeatherUtils

class WeatherSummary
constructor(weatherInfo: WeatherItem) {
    @JvmField
    val dewpointText: String?
    @JvmField
    val speed: Int
    @JvmField
    var scaleLabel: String = ""
    @JvmField
    var speedText: CharSequence = ""
    @JvmField
    var distanceText: CharSequence = ""
    @JvmField
    var pressureText: CharSequence = ""

    init {
        val weatherMain = weatherInfo.main
        // Null when the item has no main block; otherwise the unit-dependent dewpoint text plus
        // "°".
        dewpointText = weatherMain?.getDewpointText()?.plus("°")
        speed = (weatherInfo.wind?.speed ?: 0).toInt()
        val weatherQualityInfo = WeatherUtils.cacheStore
        val i: Int = (weatherInfo.main?.aqi ?: 0)
        val context = AppUtils.getContext()
        // aqi values 1 to 5 pick labels of rising pollution. A 0 from a missing main block, or any
        // other value, falls back to the good label.
        val resId = when (i) {
            1 -> R.string.weather_quality_excelent
            2 -> R.string.weather_quality_good
            3 -> R.string.weather_quality_lightly_polluted
            4 -> R.string.weather_quality_polluted
            5 -> R.string.weather_quality_severely_polluted
            else -> R.string.weather_quality_good
        }
        scaleLabel = context.getString(resId)
        val speedUnit = weatherInfo.speedUnit
        val sb: StringBuilder = StringBuilder()
        // speedValue is truncated before StringHelper joins it with speedUnit, for example 12.6
        // becomes 12.
        val s: String = StringHelper.appendIntAndString((weatherInfo.speedValue ?: 0F).toInt(), speedUnit, sb)
        val ssb: SpannableString = SpannableString(s)
        // indexOf finds the first occurrence of the unit; -1 leaves the text unstyled.
        var unitStart: Int = ssb.indexOf(speedUnit)
        if (unitStart != -1) {
            // 18 is in dp because the second argument is true.
            ssb.setSpan(AbsoluteSizeSpan(18, true), unitStart, (unitStart + speedUnit.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        speedText = ssb

        val distanceSsb = SpannableString(weatherInfo.distance + "Km")
        val distanceUnit = "Km"
        // For example, a distance of 10 gives "10Km", unitStart 2 and a span over 2 to 4.
        unitStart = distanceSsb.indexOf(distanceUnit)
        if (unitStart != -1) {
            distanceSsb.setSpan(AbsoluteSizeSpan(18, true), unitStart, (distanceUnit.length + unitStart), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        distanceText = distanceSsb

        val pressureSb: StringBuilder = StringBuilder()
        // For example, 1013.6 truncates to 1013, giving "1013Pa" with the span over 4 to 6.
        pressureSb.append((weatherInfo.main?.pressure ?: 0F).toInt())
        pressureSb.append("Pa")
        val pressureSsb = SpannableString(pressureSb.toString())
        val pressureUnit = "Pa"
        unitStart = pressureSsb.indexOf(pressureUnit)
        if (unitStart != -1) {
            pressureSsb.setSpan(AbsoluteSizeSpan(18, true), unitStart, (pressureUnit.length + unitStart), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        pressureText = pressureSsb
    }
}
