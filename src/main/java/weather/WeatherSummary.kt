package weather

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import app.util2.AppUtils
import com.tools.web.hi.browser.R
import app.text.StringHelper
import app.weather.WeatherUtils

/**
 * Builds display strings once at construction from a WeatherItem; later changes to the item are
 * not reflected.
 */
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
        dewpointText = weatherMain?.getDewpointText()?.plus("°")
        // A missing wind block gives 0; toInt truncates, so 7.9 becomes 7.
        speed = (weatherInfo.wind?.speed ?: 0).toInt()
        val weatherQualityInfo = WeatherUtils.cacheStore
        val i: Int = (weatherInfo.main?.aqi ?: 0)
        val context = AppUtils.getContext()
        // An aqi of 0 (absent main) or anything outside 1..5 falls back to the "good" label.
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
        val s: String = StringHelper.appendIntAndString((weatherInfo.speedValue ?: 0F).toInt(), speedUnit, sb)
        val ssb: SpannableString = SpannableString(s)
        // Only the first occurrence of the unit gets the smaller size; if the unit is not found,
        // the text is left unstyled.
        var i2: Int = ssb.indexOf(speedUnit)
        if (i2 != -1) {
            // 18 is in dp because the second argument is true; 33 is the value of
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            ssb.setSpan(AbsoluteSizeSpan(18, true), i2, (i2 + speedUnit.length), 33)
        }
        speedText = ssb

        val s2: String = weatherInfo.distance + "Km"
        val ssb2: SpannableString = SpannableString(s2)
        val char = "Km"
        i2 = ssb2.indexOf(char)
        if (i2 != -1) {
            ssb2.setSpan(AbsoluteSizeSpan(18, true), i2, (char.length + i2), 33)
        }
        distanceText = ssb2

        val sb3: StringBuilder = StringBuilder()
        // A pressure of 1013.6 becomes "1013Pa", and the span covers indices 4 to 6.
        sb3.append((weatherInfo.main?.pressure ?: 0F).toInt())
        sb3.append("Pa")
        val s3: String = sb3.toString()
        val ssb3: SpannableString = SpannableString(s3)
        val char3 = "Pa"
        i2 = ssb3.indexOf(char3)
        if (i2 != -1) {
            ssb3.setSpan(AbsoluteSizeSpan(18, true), i2, (char3.length + i2), 33)
        }
        pressureText = ssb3
    }
}
