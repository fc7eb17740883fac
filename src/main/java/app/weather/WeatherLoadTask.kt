/*
 * Loads current weather and prefers a stored WeatherItem that is under an hour old. On a hit, the
 * stored item is set into cacheStore and the function returns. Otherwise, a GeoLocation built from
 * TimeRange coordinates and timestamps is recorded through cacheRequest and fetched on the IO
 * dispatcher, and ResultCollector.INSTANCE collects the results.
 */
package app.weather

import app.browser.ads.MmkvStore
import app.data.remote.GeoLocation
import app.data.remote.RequestHelper
import app.location.TimeRange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import weather.WeatherItem
import app.weather.WeatherUtils.cacheRequest
import app.weather.WeatherUtils.cacheStore
import app.weather.WeatherUtils.currentWeatherKey
import app.weather.WeatherUtils.currentWeatherTimeKey

suspend fun weatherLoadTask() {
    val (minX, minY) = TimeRange.coordinates()
    val (start, end) = TimeRange.timestamps()
    val store = MmkvStore
    val stateFlow = cacheStore
    val oneHour = 60 * 60 * 1000L

    // A missing save time reads as 0, which makes the age huge and forces a fetch. Data saved 59
    // minutes ago is a hit; 61 minutes is a miss.
    if (store.containsKey(currentWeatherKey) &&
        System.currentTimeMillis() - store.getLong(currentWeatherTimeKey, 0L) < oneHour
    ) {
        // Use cached data if less than 1 hour old
        val cachedWeather = store.getObject(WeatherItem::class.java, currentWeatherKey)
        stateFlow.set(cachedWeather)
        return
    }

    // Proceed with network request if cache is missing or stale
    val geoLocation = GeoLocation(minX, minY, start, end)
    cacheRequest(geoLocation)
    RequestHelper.getService().fetchOnStart(geoLocation)
        .flowOn(Dispatchers.IO)
        .onCompletion { }
        .collect(ResultCollector.INSTANCE)

}
