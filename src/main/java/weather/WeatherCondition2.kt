/*
 * Turns one parsed weather condition into display text and drawables. The numeric id feeds code
 * and isRainy. Every lookup method instead works from iconKey, the HashUtils.hash of "ga", the
 * description and "c"; whichever lookup runs first computes and stores it for the rest. Each
 * lookup compares that key against fixed keys in a when expression, and one key means one
 * condition in all of them, so an entry added to one table needs matching entries in the others to
 * keep text and icons in step. An empty description leaves iconKey null, and every lookup then
 * takes its fallback.
 */
package weather

import app.util2.AppUtils
import com.google.gson.annotations.SerializedName
import com.tools.web.hi.browser.R
import hashing.CompoundButtonBindingAdapter as HashUtils

/**
 * Gson fills the fields by their SerializedName keys through the no-argument constructor, so each
 * Kotlin default stays only when the JSON lacks that key.
 */
class WeatherCondition2 {

    /**
     * Backed by the JSON "id". The default 0 lies outside 200..599, so an object parsed without an
     * id reports isRainy false.
     */
    @SerializedName("id")
    private var conditionId: Int = 0

    /**
     * Holds the JSON "main" group name; the lookups here key on description, not on this value.
     */
    @SerializedName("main")
    private var mainName: String = ""

    /** The condition id, which keys the background image groups (WeatherObject.code). */
    val code: Int
        get() = conditionId

    /** Thunderstorm, drizzle and rain ids (2xx, 3xx, 5xx). */
    val isRainy: Boolean
        get() = conditionId in 200..599 && conditionId / 100 != 4

    /**
     * Input to the key hash. A description that hashes to none of the table keys gets each table's
     * fallback, and so does the empty default, which is never hashed.
     */
    @SerializedName("description")
    val description: String = ""

    // Lookup key hashed from the description, computed lazily
    @JvmField
    var iconKey: String? = null

    /**
     * Returns the localized condition name by looking iconKey up in string resources. Unknown keys
     * and a null key both give text_weather_condition_cloudy, the same string the cloudy entry
     * returns, so an unrecognised description reads as cloudy.
     */
    fun getConditionName(): String {
        val context = AppUtils.getContext()
        // The hash is computed only while iconKey is null. After the first call of any lookup the
        // stored key is reused, and a key assigned to the public field from outside takes
        // precedence over the description.
        if (this.iconKey == null && this.description.length > 0) {
            this.iconKey = HashUtils.hash("ga" + description + "c")
        }
        // Keys are compared as whole strings; a null key matches no entry and reaches else.
        return when (this.iconKey) {
            "676d32a947e402b91d92a35f6313836f" -> context.getString(R.string.text_weather_condition_fog)
            "6943403fc5b4f01a6c4f1dce111984fd" -> context.getString(R.string.text_weather_condition_haze)
            "f770e00558c25a679768f163898beebb" -> context.getString(R.string.text_weather_condition_sand)
            "450c142f8764adaceeebefebeb703269" -> context.getString(R.string.text_weather_condition_tstorm)
            "cccd28e459c3ae14687ce5eb28878d91" -> context.getString(R.string.text_weather_condition_dust)
            "c26dc113580d6081e8947b001888064e" -> context.getString(R.string.text_weather_condition_clear)
            "ee2916d44230cbd66731220607e6db4c" -> context.getString(R.string.text_weather_condition_storm)
            "27a071a9233aa2e48a20679735b58ed8" -> context.getString(R.string.text_weather_condition_snow)
            "8ba10d37d2dfab88620b4ef26efb0636" -> context.getString(R.string.text_weather_condition_volcanic_ash)
            "0030022bfd79e3f599760ee4c77c6aff" -> context.getString(R.string.text_weather_condition_hot)
            "fec748f6f715b6c0a7196604ece9a5ca" -> context.getString(R.string.text_weather_condition_shower_snow)
            "3beaadd76fb418c3fc640e7017988fcf" -> context.getString(R.string.text_weather_condition_tornado)
            "4ea874dcdb6a058702a23d0ccd88ee8b" -> context.getString(R.string.text_weather_condition_cloudy)
            "41bb216c05dff6530ff9d3cbe3204e8c" -> context.getString(R.string.text_weather_condition_mist)
            "3b738ff68cbf5b8bded9889848ce5740" -> context.getString(R.string.text_weather_condition_shower_rain)
            "8ff86bc9c3dfd91db585bf4de3204e12" -> context.getString(R.string.text_weather_condition_rain)
            "8b1bdd3385b9f6fb1be7957960a21693" -> context.getString(R.string.text_weather_condition_light_snow)
            "fce790efc5058a7f465440b7662c06ac" -> context.getString(R.string.text_weather_condition_wind)
            "b41eb32e480b4cf9d945e7581b226cb6" -> context.getString(R.string.text_weather_condition_light_rain)
            "21434fa730a5f72b9ac306ed629b7b7f" -> context.getString(R.string.text_weather_condition_thunderstorm)
            "d662cc9dfb847cdedd3f2f4bdda4c410" -> context.getString(R.string.text_weather_condition_cloudy2)
            "b532564ceed0a18be68357948c329634" -> context.getString(R.string.text_weather_condition_heavy_rain)
            "a07edfc08e7ab13518d5f0a95a245022" -> context.getString(R.string.text_weather_condition_tstorm_sand)
            "966b42f132b050390347e2ecd6353684" -> context.getString(R.string.text_weather_condition_drizzle)
            "be9922e976226e7b553fd088f2c41746" -> context.getString(R.string.text_weather_condition_rain_snow)
            "935f5325d811bc8ac41b97a0eb2ee6e4" -> context.getString(R.string.text_weather_condition_sandstorm)
            "b03a0cb5aa9442c77d87f1cb9db7294f" -> context.getString(R.string.text_weather_condition_tstorm2)
            "f24840991709915e18124daf9b620082" -> context.getString(R.string.text_weather_condition_tstorm3)
            else -> context.getString(R.string.text_weather_condition_cloudy)
        }
    }

    /**
     * Returns the small calendar drawable. isDarkMode matters in only three branches: the cloudy
     * key, the rain key and the fallback. For the cloudy key and the fallback, dark mode gives
     * header_full_cloud and light mode gives partly_cloudy.
     */
    fun getSmallIconRes(isDarkMode: Boolean): Int {
        // Same lazy fill as getConditionName, so calling this first stores the key the other
        // lookups will reuse.
        if (this.iconKey == null) {
            if (this.description.length != 0) {
                this.iconKey = HashUtils.hash("ga" + this.description + "c")
            }
        }
        // Several keys share a drawable: the light rain entry and the last two entries all give
        // ic_weather_calendar_shower_rainy. Distinct conditions can therefore look alike here
        // while getConditionName still tells them apart.
        return when (this.iconKey) {
            "676d32a947e402b91d92a35f6313836f" -> R.drawable.ic_weather_calendar_fog
            "6943403fc5b4f01a6c4f1dce111984fd" -> R.drawable.ic_weather_calendar_uv
            "f770e00558c25a679768f163898beebb" -> R.drawable.ic_weather_calendar_sand
            "450c142f8764adaceeebefebeb703269" -> R.drawable.ic_weather_calendar_header_storm
            "cccd28e459c3ae14687ce5eb28878d91" -> R.drawable.ic_weather_calendar_tornado
            "c26dc113580d6081e8947b001888064e" -> R.drawable.ic_weather_calendar_clear_sky
            "ee2916d44230cbd66731220607e6db4c" -> R.drawable.ic_weather_calendar_vs_thunder
            "27a071a9233aa2e48a20679735b58ed8" -> R.drawable.ic_weather_calendar_snow
            "8ba10d37d2dfab88620b4ef26efb0636" -> R.drawable.ic_weather_calendar_volcanic_ash
            "0030022bfd79e3f599760ee4c77c6aff" -> R.drawable.ic_weather_calendar_hot
            "fec748f6f715b6c0a7196604ece9a5ca" -> R.drawable.ic_weather_calendar_snowshovel
            "3beaadd76fb418c3fc640e7017988fcf" -> R.drawable.ic_weather_calendar_vs_tornado
            "4ea874dcdb6a058702a23d0ccd88ee8b" -> if (isDarkMode) R.drawable.ic_weather_calendar_header_full_cloud else R.drawable.ic_weather_calendar_partly_cloudy
            "41bb216c05dff6530ff9d3cbe3204e8c" -> R.drawable.ic_weather_calendar_mist
            "3b738ff68cbf5b8bded9889848ce5740" -> R.drawable.ic_weather_calendar_header_rain
            "8ff86bc9c3dfd91db585bf4de3204e12" -> if (isDarkMode) R.drawable.ic_weather_calendar_vs_snow else R.drawable.ic_weather_calendar_heavy_cloud
            "8b1bdd3385b9f6fb1be7957960a21693" -> R.drawable.ic_weather_calendar_light_snow
            "fce790efc5058a7f465440b7662c06ac" -> R.drawable.ic_weather_calendar_windy
            "b41eb32e480b4cf9d945e7581b226cb6" -> R.drawable.ic_weather_calendar_shower_rainy
            "21434fa730a5f72b9ac306ed629b7b7f" -> R.drawable.ic_weather_calendar_thunderstorm
            "d662cc9dfb847cdedd3f2f4bdda4c410" -> R.drawable.ic_weather_calendar_header_partly_cloudy
            "b532564ceed0a18be68357948c329634" -> R.drawable.ic_weather_calendar_vs_heavy_rain
            "a07edfc08e7ab13518d5f0a95a245022" -> R.drawable.ic_weather_calendar_vs_sand
            "966b42f132b050390347e2ecd6353684" -> R.drawable.ic_weather_calendar_header_drizzle
            "be9922e976226e7b553fd088f2c41746" -> R.drawable.ic_weather_calendar_heavy_rain
            "935f5325d811bc8ac41b97a0eb2ee6e4" -> R.drawable.ic_weather_calendar_sandstorm
            "b03a0cb5aa9442c77d87f1cb9db7294f" -> R.drawable.ic_weather_calendar_shower_rainy
            "f24840991709915e18124daf9b620082" -> R.drawable.ic_weather_calendar_shower_rainy
            else -> if (isDarkMode) R.drawable.ic_weather_calendar_header_full_cloud else R.drawable.ic_weather_calendar_partly_cloudy
        }
    }

    /**
     * Returns the full-size condition drawable. isDay chooses between day and night art only for
     * the cloudy key, the rain key and the fallback.
     */
    fun getIconRes(isDay: Boolean): Int {
        if (this.iconKey == null) {
            if (this.description.length != 0) {
                this.iconKey = HashUtils.hash("ga" + this.description + "c")
            }
        }
        // Worked case: with isDay false, the cloudy key gives ic_weather_cloudy_night. An unknown
        // or null key gives the same drawable, since else tests isDay in the opposite order to the
        // cloudy entry but lands on the same pair.
        return when (this.iconKey) {
            "676d32a947e402b91d92a35f6313836f" -> R.drawable.ic_weather_fog
            "6943403fc5b4f01a6c4f1dce111984fd" -> R.drawable.ic_weather_clear
            "f770e00558c25a679768f163898beebb" -> R.drawable.ic_weather_sand
            "450c142f8764adaceeebefebeb703269" -> R.drawable.ic_weather_tstorm
            "cccd28e459c3ae14687ce5eb28878d91" -> R.drawable.ic_weather_storm
            "c26dc113580d6081e8947b001888064e" -> R.drawable.ic_weather_clear_sky
            "ee2916d44230cbd66731220607e6db4c" -> R.drawable.ic_weather_thunder
            "27a071a9233aa2e48a20679735b58ed8" -> R.drawable.ic_weather_snow
            "8ba10d37d2dfab88620b4ef26efb0636" -> R.drawable.ic_weather_volcanic_ash
            "0030022bfd79e3f599760ee4c77c6aff" -> R.drawable.ic_weather_hot
            "fec748f6f715b6c0a7196604ece9a5ca" -> R.drawable.ic_weather_rain
            "3beaadd76fb418c3fc640e7017988fcf" -> R.drawable.ic_weather_tornado
            "4ea874dcdb6a058702a23d0ccd88ee8b" -> if (!isDay) R.drawable.ic_weather_cloudy_night else R.drawable.ic_weather
            "41bb216c05dff6530ff9d3cbe3204e8c" -> R.drawable.ic_weather_mist
            "3b738ff68cbf5b8bded9889848ce5740" -> R.drawable.ic_weather_header_rain
            "8ff86bc9c3dfd91db585bf4de3204e12" -> if (!isDay) R.drawable.ic_weather_rain_night else R.drawable.ic_weather_rain_day
            "8b1bdd3385b9f6fb1be7957960a21693" -> R.drawable.ic_weather_light_snow
            "fce790efc5058a7f465440b7662c06ac" -> R.drawable.ic_weather_windy
            "b41eb32e480b4cf9d945e7581b226cb6" -> R.drawable.ic_weather_shower_rainy
            "21434fa730a5f72b9ac306ed629b7b7f" -> R.drawable.ic_weather_thunderstorm
            "d662cc9dfb847cdedd3f2f4bdda4c410" -> R.drawable.ic_weather_cloudy
            "b532564ceed0a18be68357948c329634" -> R.drawable.ic_weather_vs_heavy_rain
            "a07edfc08e7ab13518d5f0a95a245022" -> R.drawable.ic_weather_tstorm2
            "966b42f132b050390347e2ecd6353684" -> R.drawable.ic_weather_drizzle
            "be9922e976226e7b553fd088f2c41746" -> R.drawable.ic_weather_heavy_rain
            "935f5325d811bc8ac41b97a0eb2ee6e4" -> R.drawable.ic_weather_sandstorm
            "b03a0cb5aa9442c77d87f1cb9db7294f" -> R.drawable.ic_weather_shower_rainy
            "f24840991709915e18124daf9b620082" -> R.drawable.ic_weather_shower_rainy
            else -> if (isDay) R.drawable.ic_weather else R.drawable.ic_weather_cloudy_night
        }
    }

    /**
     * Reduces the condition to one of three default drawables: high, medium or low. The four keys
     * that getConditionName names snow, shower snow, rain and rain with snow map to high, a long
     * list maps to medium, and everything else maps to low.
     */
    fun getIconResDefault(): Int {
        if (this.iconKey == null) {
            if (this.description.length != 0) {
                this.iconKey = HashUtils.hash("ga" + this.description + "c")
            }
        }
        // With an empty description the key stays null; this early return gives the same low
        // drawable as the else branch would.
        if (this.iconKey == null) {
            return R.drawable.ic_weather_default_low
        }
        // The cloudy key is in neither list, so it shares the low drawable with unknown
        // descriptions, while the cloudy2 key is in the medium list.
        return when (this.iconKey) {
            "676d32a947e402b91d92a35f6313836f",
            "6943403fc5b4f01a6c4f1dce111984fd",
            "f770e00558c25a679768f163898beebb", "450c142f8764adaceeebefebeb703269", "cccd28e459c3ae14687ce5eb28878d91", "c26dc113580d6081e8947b001888064e", "ee2916d44230cbd66731220607e6db4c", "8ba10d37d2dfab88620b4ef26efb0636", "0030022bfd79e3f599760ee4c77c6aff", "3beaadd76fb418c3fc640e7017988fcf", "41bb216c05dff6530ff9d3cbe3204e8c", "3b738ff68cbf5b8bded9889848ce5740", "8b1bdd3385b9f6fb1be7957960a21693", "fce790efc5058a7f465440b7662c06ac", "b41eb32e480b4cf9d945e7581b226cb6", "21434fa730a5f72b9ac306ed629b7b7f", "d662cc9dfb847cdedd3f2f4bdda4c410", "b532564ceed0a18be68357948c329634", "a07edfc08e7ab13518d5f0a95a245022", "966b42f132b050390347e2ecd6353684", "935f5325d811bc8ac41b97a0eb2ee6e4", "b03a0cb5aa9442c77d87f1cb9db7294f", "f24840991709915e18124daf9b620082" -> R.drawable.ic_weather_default_medium
            "27a071a9233aa2e48a20679735b58ed8",
            "fec748f6f715b6c0a7196604ece9a5ca",
            "8ff86bc9c3dfd91db585bf4de3204e12",
            "be9922e976226e7b553fd088f2c41746" -> R.drawable.ic_weather_default_high
            else -> R.drawable.ic_weather_default_low
        }
    }

    /**
     * Reports whether the condition is one of nine flagged keys: those getConditionName names
     * tstorm, storm, hot, tornado, shower rain, thunderstorm, cloudy2, tstorm sand and sandstorm.
     * A null or unknown key returns false.
     */
    fun hasSpecialIcon(): Boolean {
        if (this.iconKey == null) {
            if (this.description.length != 0) {
                this.iconKey = HashUtils.hash("ga" + this.description + "c")
            }
        }
        // Calling this also fills iconKey, so later lookups skip hashing.
        return when (this.iconKey) {
            "450c142f8764adaceeebefebeb703269",
            "ee2916d44230cbd66731220607e6db4c",
            "0030022bfd79e3f599760ee4c77c6aff",
            "3beaadd76fb418c3fc640e7017988fcf",
            "3b738ff68cbf5b8bded9889848ce5740",
            "21434fa730a5f72b9ac306ed629b7b7f",
            "d662cc9dfb847cdedd3f2f4bdda4c410",
            "a07edfc08e7ab13518d5f0a95a245022",
            "935f5325d811bc8ac41b97a0eb2ee6e4" -> true
            else -> false
        }
    }
}
