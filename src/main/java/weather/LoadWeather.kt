/*
 * Fills the view model's live values from the key-value cache or from the network, all while
 * holding unitState. Each call builds a location request and caches it. The forecast and alerts
 * are then read from the cache if they are fresh enough, or fetched one after the other. After
 * that, the background objects are handled the same way, with their own week-long freshness check.
 * Values read from the cache are set directly with .value, while fetched values are posted.
 */
package weather

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.withLock
import app.location.TimeRange
import app.data.remote.AlertsResponse
import app.data.remote.GeoLocation
import app.data.remote.ObjectsResponse
import app.data.remote.RequestHelper
import app.data.remote.WeatherForecast
import app.browser.ads.MmkvStore
import java.util.Calendar
import app.weather.WeatherUtils
import app.weather.WeatherViewModel

/**
 * Fills [viewModel] with the forecast, the alerts and the background objects, taken from the
 * cache while it is fresh and fetched again otherwise.
 */
internal suspend fun loadWeather(viewModel: WeatherViewModel) {
    // The lock stays held across the network collects, so a second call waits until this whole
    // load finishes.
    viewModel.unitState.withLock {
        // If no time is stored, 0 is used. The elapsed time is then huge, so the cache check below
        // fails and a fetch is made.
        val cacheTime = MmkvStore.getLong(WeatherUtils.weatherCacheTimeKey, 0L)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = cacheTime
        val coordinates = TimeRange.coordinates()
        val versions = TimeRange.versions()
        val request = GeoLocation(coordinates.first, coordinates.second, versions.first, versions.second)
        WeatherUtils.cacheRequest(request)
        // In the check below, a forecast stored at 10:59 and read at 11:05 is under 3600000 ms old
        // but from a different hour, so it is fetched again.
        val weatherKey = WeatherUtils.weatherCacheKey
        // The cached forecast is used only within the same hour it was stored and when the location id is not 0.
        if (request.locationId != 0L &&
            MmkvStore.containsKey(weatherKey) &&
            System.currentTimeMillis() - cacheTime <= 3600000L &&
            Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == calendar.get(Calendar.HOUR_OF_DAY)
        ) {
            if (MmkvStore.containsKey(weatherKey)) {
                // A value that cannot be read back as WeatherForecast comes out null. Its key is
                // removed, so the containsKey check fails next time and a fetch is forced.
                val forecast = MmkvStore.getObject(WeatherForecast::class.java, weatherKey) as WeatherForecast?
                if (forecast == null) {
                    MmkvStore.remove(weatherKey)
                }
                if (forecast != null) {
                    viewModel.getDailyList().value = forecast.current
                    // The hourly summary is built only when current is non-null. Otherwise it
                    // keeps its previous value.
                    forecast.current?.let { viewModel.getHourlyList().value = WeatherSummary(it) }
                    viewModel.getLocations().value = forecast.daysList
                    viewModel.getSelectedLocation().value = forecast.hoursList
                    viewModel.getAlerts().value = forecast.location
                    viewModel.getCurrentSummary().value = forecast.metadata
                }
                val alertKey = WeatherUtils.weatherAlertCacheKey
                val alerts = MmkvStore.getObject(AlertsResponse::class.java, alertKey)
                if (alerts == null) {
                    MmkvStore.remove(alertKey)
                }
                // Alerts are set even when null, so a missing or unreadable alert cache clears
                // this value.
                viewModel.getUvIndex().value = alerts
            }
        } else {
            // flowOn runs the request on the IO dispatcher. The empty catch swallows failures, so
            // the view model keeps its old values. collect suspends until this flow completes, so
            // the alerts request starts only after it.
            RequestHelper.getService().fetchMoreInfoRx(request)
                .map { result -> result.data }
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect { forecast ->
                    if (forecast != null) {
                        // Only a non-null forecast is cached and posted. A null result changes
                        // nothing.
                        WeatherUtils.cacheResponse(forecast, request.timestamp)
                        viewModel.getDailyList().postValue(forecast.current)
                        forecast.current?.let { viewModel.getHourlyList().postValue(WeatherSummary(it)) }
                        viewModel.getLocations().postValue(forecast.daysList)
                        viewModel.getSelectedLocation().postValue(forecast.hoursList)
                        viewModel.getAlerts().postValue(forecast.location)
                        viewModel.getCurrentSummary().postValue(forecast.metadata)
                    }
                }
            // The alerts response is posted as is, even when its data is null, and is not cached
            // here.
            RequestHelper.getService().fetchAlertsRx(request)
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect { result ->
                    viewModel.getUvIndex().postValue(result.data)
                }
        }
        // This step runs after the forecast branch, whichever way it went.
        val backgroundKey = WeatherUtils.weatherBgCacheKey
        // The cached background is kept for a week.
        if (MmkvStore.containsKey(backgroundKey) &&
            System.currentTimeMillis() - MmkvStore.getLong(WeatherUtils.weatherBgCacheTimeKey, 0L) <= 604800000L
        ) {
            val background = MmkvStore.getObject(ObjectsResponse::class.java, backgroundKey)
            // As with the forecast, an unreadable entry is removed, but null is still set as the
            // current condition.
            if (background == null) {
                MmkvStore.remove(backgroundKey)
            }
            viewModel.getCurrentCondition().value = background
        } else {
            // The request is sent with an empty JSON body.
            RequestHelper.getService().fetchBgPicturesRx(RequestHelper.createEmptyJsonBody())
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect { result ->
                    val background = result.data
                    if (background != null) {
                        // The object is stored before its time, and that time is what the week
                        // check above reads.
                        MmkvStore.put(background, WeatherUtils.weatherBgCacheKey)
                        MmkvStore.put(System.currentTimeMillis(), WeatherUtils.weatherBgCacheTimeKey)
                        viewModel.getCurrentCondition().postValue(background)
                    }
                }
        }
    }
}
