/*
 * Keeps the weather settings and caches, all stored in MmkvStore: the temperature unit, picked
 * once from the SIM country or locale when nothing is stored yet, then read on each later start.
 * cacheRequest records each location request in a list keyed by its timestamp, reusing an entry
 * within 1 km. cacheResponse, which WeatherRequestCollector calls with the request's timestamp,
 * writes the returned location ids back into that entry. It also spreads the timezone offset over
 * all items, computes weekly min/max ratios, and stores the forecast and current weather with the
 * time they were saved. The remaining helpers format times for a fixed hour offset and pick
 * background images.
 */
package app.weather

import android.content.Context
import android.telephony.TelephonyManager
import app.browser.ads.MmkvStore
import com.tools.web.hi.browser.app.BaseApplication
import app.widget.ObservableValue
import theme.ThemeKey as DataCollectionState
import app.data.remote.GeoLocation
import app.data.remote.ObjectsResponse
import app.data.remote.WeatherForecast
import app.data.remote.WeeklyStats
import app.download.model.EmptyPrefsMarkerF
import bus.EventBus
import app.location.TimeRange
import app.text.StringHelper
import app.util.TemperatureConverter
import weather.WeatherItem
import weather.GeoLocation as WeatherLocation
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

object WeatherUtils {

    /** Holds no value until a weather arrives, so its observers, which read a WeatherItem, are not handed null. */
    @JvmField val cacheStore = ObservableValue<Any?>()
    val unitKey = "KEY_WEATHER_UNIT"
    @JvmField
    val currentWeatherKey = "KEY_CURRENT_WEATHER"
    @JvmField
    val currentWeatherTimeKey = "KEY_CURRENT_WEATHER_TIME"
    val weatherReqCacheKey = "KEY_WEATHER_CURR_REQ_CACHE"
    @JvmField
    val weatherBgCacheTimeKey = "KEY_WEATHERBG_CACHE_TIME"
    @JvmField
    val weatherBgCacheKey = "KEY_WEATHERBG_CACHE"
    val weatherCacheKey = "KEY_WEATHER_CACHE"
    val weatherCacheTimeKey = "KEY_WEATHER_CACHE_TIME"
    @JvmField
    val weatherAlertCacheKey = "KEY_WEATHER_ALERT_CACHE"
    @JvmField
    val weatherAlertCacheTimeKey = "KEY_WEATHER_ALERT_CACHE_TIME"


    /**
     * A value of 1 means Fahrenheit and any other value means Celsius. The setter is renamed on
     * the JVM because a generated setTemperatureUnit(int) would clash with the method of that name
     * below.
     */
    @set:JvmName("temperatureUnitValue")
    var temperatureUnit = 1

    /**
     * Compared against the uppercased SIM ISO code, or the locale's language code when the SIM
     * gives none.
     */
    val fahrenheitCountries =
        listOf("BZ", "CYM", "KY", "PLW", "PW", "USA", "US", "BHS", "BS", "BLZ")

    /**
     * Runs on first access to the object.
     */
    init {
        // On first run, pick the unit from the SIM country (or the locale's language)
        if (!MmkvStore.containsKey(unitKey)) {
            val locale = DataCollectionState.locale
            val telephonyManager = BaseApplication.instance.getSystemService(
                Context.TELEPHONY_SERVICE) as TelephonyManager?
            try {
                var countryCode: String? = telephonyManager?.simCountryIso
                if (countryCode.isNullOrEmpty()) {
                    countryCode = locale.language
                }
                // A match stores 1. Otherwise nothing is stored, so the read below falls back to 0
                // (Celsius) and detection runs again on the next start.
                if (!countryCode.isNullOrEmpty()) {
                    val code = countryCode.uppercase(Locale.ENGLISH)
                    if (fahrenheitCountries.contains(code)) {
                        MmkvStore.put(1, unitKey)
                        temperatureUnit = 1
                    }
                }
            } catch (e: Throwable) {
                // A failure here is only printed; the unit still comes from the stored value or
                // the default 0.
                e.printStackTrace()
            }
            temperatureUnit = MmkvStore.getInt(unitKey, 0)
        } else {
            temperatureUnit = MmkvStore.getInt(unitKey, 0)
        }
    }

    fun toCelsiusString(fahrenheit: Float): String {
        // For example, 212 becomes 180 * 5 / 9.0 = 100.0 before conversion.
        val cel = (fahrenheit - 32) * 5 / 9.0
        return TemperatureConverter.convert(cel).toString()
    }

    fun setTemperatureUnit(unit: Int) {
        // Setting the current unit again does nothing. A change is stored and an EmptyPrefsMarkerF
        // is posted on the bus named after that class.
        if (temperatureUnit != unit) {
            temperatureUnit = unit
            MmkvStore.put(unit, unitKey)
            EventBus.get<EmptyPrefsMarkerF>(EmptyPrefsMarkerF::class.java.name).post(EmptyPrefsMarkerF())
        }
    }

    @JvmStatic
    fun getUnitSymbol(): String {
        return if (temperatureUnit == 1) "℉" else "℃"
    }

    /**
     * The key is the condition code followed by the day flag, for example code 1000 in daytime
     * gives "10001".
     */
    var lastPickKey = ""
    var lastPickText = ""

    /**
     * Picks a background image for the weather's condition code, preferring groups that match
     * day/night. Repeats the last pick while the condition and day/night state stay the same.
     */
    fun pickRandomBackground(weather: WeatherItem?, backgrounds: ObjectsResponse?): String {
        if (backgrounds == null) {
            return ""
        }
        // A null weather or condition code returns an empty string.
        val key = weather?.condition?.code ?: return ""
        var r = 0
        var res = ""
        val day = if (weather.isDay) 1 else 0
        backgrounds.objects?.forEach {
            if (key == it.code) {
                val list = it.images
                if (list != null) {
                    // A group whose dayType matches ranks 2 and any other group ranks 1. Only a
                    // strictly higher rank replaces res, so the first group of the best rank wins.
                    val k = if (day == it.dayType) 2 else 1
                    if (r < k) {
                        r = k
                        res =
                            if (lastPickKey == "" + key + day) {
                                lastPickText
                            } else {
                                // An empty image list makes Random.nextInt throw.
                                list[Random.nextInt(list.size)]
                            }
                    }
                }
            }
        }
        // Only the final pick is remembered, so a lower-ranked group's image is never reused for
        // the best group.
        lastPickKey = "" + key + day
        lastPickText = res
        return res
    }

    fun cacheResponse(resp: WeatherForecast, time: Long) {
        saveLocation(resp.location, resp.locationId, resp.locationVersion)
        // The request list is updated only when it already exists.
        if (MmkvStore.containsKey(weatherReqCacheKey)) {
            var list = MmkvStore.getObjectByType(
                weatherReqCacheKey,
                object : TypeToken<ArrayList<GeoLocation>>() {}
            ) as ArrayList<GeoLocation>?
            if (list == null) {
                list = arrayListOf()
            }

            for (item in list) {
                // A response is tied to its stored request entry by the request's timestamp.
                if (item.timestamp == time) {
                    item.locationId = resp.locationId
                    item.locationVersion = resp.locationVersion
                    item.latitude = resp.location?.latitude
                    item.longitude = resp.location?.longitude
                    break
                }
            }
            MmkvStore.putAsJson(list, weatherReqCacheKey)
        }
        // Each item gets the forecast's timezone offset, or 0 when it is missing, for later hour
        // formatting.
        resp.current?.utcOffset = resp.timezone ?: 0
        resp.hoursList?.forEach {
            it.utcOffset = resp.timezone ?: 0
        }
        // Starts at the Int range limits, so the first day always replaces both values.
        var min = 2_147_483_647F
        var max = -2_147_483_648F
        var j = 0
        var topItem: WeatherItem? = null
        var weekMax = 0

        resp.daysList?.forEach {
            // Only the first day's low and high are copied into the current weather.
            if (j == 0) {
                resp.current?.temperature?.min = it.temperature?.min ?: 0F
                resp.current?.temperature?.max = it.temperature?.max ?: 0F
                ++j
            }
            it.utcOffset = resp.timezone ?: 0
            min = Math.min(it.temperature?.min ?: 0F, min)
            max = Math.max(it.temperature?.max ?: 0F, max)
            // topItem ends as the day with the lowest low; on a tie the later day wins.
            if (min == it.temperature?.min) {
                topItem = it
            }
            // weekMax counts the rainy days.
            if (it.condition?.isRainy == true) {
                ++weekMax
            }
        }
        // Pads the range by 2 degrees. For lows of 10 and highs of 20, the range becomes 8..22
        // with w = 14, so a 10/20 day gets ratios 2/14 ≈ 0.14 and 12/14 ≈ 0.86. An empty days list
        // leaves no ratios to set.
        min -= 2
        max += 2
        val w = max - min
        resp.metadata = WeeklyStats().apply {
            this.topItem = topItem
            this.weekMax = weekMax
        }
        // Position of each day's low and high within the padded weekly range
        resp.daysList?.forEach {
            it.lowRatio = ((it.temperature?.min ?: 0F) - min) * 1.0 / w
            it.highRatio = ((it.temperature?.max ?: 0F) - min) * 1.0 / w
        }
        // Current weather is stored separately, with its own save time.
        resp.current?.let {
            MmkvStore.put(it, currentWeatherKey)
            MmkvStore.put(System.currentTimeMillis(), currentWeatherTimeKey)
        }
        MmkvStore.put(resp, weatherCacheKey)
        MmkvStore.put(System.currentTimeMillis(), weatherCacheTimeKey)
    }

    fun createOffsetFormat(offset: Int, format: String): SimpleDateFormat {
        // Builds a pattern with the default locale and a zone of whole hours. For example, -3
        // gives "GMT-3:00", and a non-negative offset gets its sign from StringHelper.appendInt.
        val dateFormat = SimpleDateFormat(format)
        dateFormat.timeZone = TimeZone.getTimeZone(
            "GMT" +
                    (if (offset >= 0)
                        StringHelper.appendInt("+", offset)
                    else offset.toString()) + ":00"
        )
        return dateFormat
    }

    fun getHourOfDay(offset: Int, time: Long): Int {
        return try {
            // Formats only the hour and parses it back. A failure returns 0.
            createOffsetFormat(offset, "HH").format(time).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun formatTime(offset: Int, time: Long): String {
        return try {
            // A failure returns the placeholder "-:-".
            createOffsetFormat(offset, "HH:mm").format(time)
        } catch (e: Exception) {
            e.printStackTrace()
            "-:-"
        }
    }

    /** Haversine distance check: true when both points are less than 1 km apart. */
    fun isNearby(
        lat1: Double?,
        lon1: Double?,
        lat2: Double?,
        lon2: Double?,
    ): Boolean {
        if (lon1 == null || lat1 == null || lat2 == null || lon2 == null) {
            return false
        }
        // Identical points skip the trigonometry.
        if (lat2 == lat1 && lon1 == lon2) {
            return true
        }
        val dLat = Math.toRadians(lat1 - lat2)
        val dLon = Math.toRadians(lon1 - lon2)
        val a = sin(dLat / 2).pow(2.0) +
                cos(Math.toRadians(lat2)) * cos(Math.toRadians(lat1)) *
                sin(dLon / 2).pow(2.0)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        // Uses an Earth radius of 6371 km. For example, 0.01° of latitude alone gives about 1.11
        // km, so the result is false.
        val d = 6371 * c
        return d < 1
    }

    /**
     * Reuses a cached request within 1 km of [req] (dropping entries older than a week),
     * otherwise stores [req] as a new entry.
     */
    fun cacheRequest(req: GeoLocation) {
        // A latitude of -1000 marks a missing value, and null counts as missing, so only real
        // coordinates are cached.
        if ((req.latitude ?: -1000.0) > -1000.0) {
            val key = weatherReqCacheKey
            // A first request seeds the list with itself. The loop below then finds that same
            // entry as identical, so it is not added twice.
            if (!MmkvStore.containsKey(key)) {
                val q = arrayListOf<GeoLocation>()
                req.timestamp = System.currentTimeMillis()
                q.add(req)
                MmkvStore.putAsJson(q, key)
            }
            var list = MmkvStore.getObjectByType(
                key, object : TypeToken<ArrayList<GeoLocation>>() {}
            ) as ArrayList<GeoLocation>?

            if (list == null) {
                list = arrayListOf()
            }
            var added = false
            try {
                list!!.iterator().run {
                    while (hasNext()) {
                        val current = next()
                        // Entries older than 604,800,000 ms (7 days) are removed through the
                        // iterator. The loop stops at the first nearby match, so entries after it
                        // are not checked for age.
                        if (System.currentTimeMillis() - current.timestamp > 1000 * 60 * 60 * 24 * 7) {
                            remove()
                            continue
                        }

                        // The request adopts the stored entry's coordinates, ids and timestamp.
                        // This lets cacheResponse later find the same entry by that timestamp.
                        if (isNearby(req.latitude, req.longitude, current.latitude, current.longitude)) {
                            req.latitude = current.latitude
                            req.longitude = current.longitude
                            req.locationId = current.locationId
                            req.locationVersion = current.locationVersion
                            req.timestamp = current.timestamp
                            added = true
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!added) {
                // A new entry is stamped with the current time, and that stamp becomes its key.
                req.timestamp = System.currentTimeMillis()
                list.add(req)
            }
            MmkvStore.putAsJson(list, key)
        }
        // Runs whether or not caching happened. A missing or sentinel latitude leaves both
        // coordinates null.
        if ((req.latitude ?: -1000.0) < -999) {
            req.latitude = null
            req.longitude = null
        }
    }

    @JvmStatic
    fun saveLocation(loc: WeatherLocation?, time: Long?, expiration: Long?) {
        // A null location keeps the last stored coordinates. Missing fields are saved as -1000.0
        // or an empty string.
        if (loc != null) {
            MmkvStore.put(loc.latitude ?: -1000.0, "KEY_LAST_LOC_LAT")
            MmkvStore.put(loc.longitude ?: -1000.0, "KEY_LAST_LOC_LON")
            MmkvStore.put(loc.city ?: "", "KEY_LAST_LOC_CITY")
        }
        // Called even without a location. cacheResponse passes the forecast's locationId and
        // locationVersion here as time and expiration.
        TimeRange.update(time, expiration)
    }
}
