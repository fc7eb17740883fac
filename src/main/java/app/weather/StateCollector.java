/*
 * Collector that pushes weather results into a WeatherViewModel, with kind choosing how each value
 * is read. Every branch acts only while the view model's load job exists and is not cancelled, so
 * results that arrive after that job is gone or cancelled are dropped. Kind 0 spreads a forecast
 * over several view-model holders. Kind 1 and any other kind unwrap a successful ApiResponse,
 * cache its data with a time stamp, then publish it.
 */
package app.weather;

import kotlinx.coroutines.Job;

import app.browser.ads.MmkvStore;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import weather.WeatherItem;
import weather.WeatherSummary;
import app.data.remote.AlertsResponse;
import app.data.remote.ApiResponse;
import app.data.remote.ObjectsResponse;
import app.data.remote.WeatherForecast;

import kotlin.Unit;

public final class StateCollector implements FlowCollector {
    /**
     * 0 handles a WeatherForecast, 1 handles alerts, and every other value handles an
     * ObjectsResponse.
     */
    public final int kind;
    public final WeatherViewModel owner;

    public StateCollector(WeatherViewModel weatherViewModel, int n) {
        this.kind = n;
        this.owner = weatherViewModel;
    }

    @Override
    public final Object emit(Object t2, Continuation continuation2) {
        WeatherViewModel weatherViewModel = this.owner;
        switch (this.kind) {
            case 0:
                WeatherForecast weatherForecast = (WeatherForecast) t2;
                Job loadJob = WeatherViewModel.getLoadJob(weatherViewModel);
                // A null forecast is accepted and simply skipped.
                if (loadJob != null && !loadJob.isCancelled() && weatherForecast != null) {
                    weatherViewModel.getDailyList().setValue(weatherForecast.getCurrent());
                    WeatherItem weatherItem2 = weatherForecast.getCurrent();
                    if (weatherItem2 != null) {
                        // The summary is only built from a non-null current item. When current is
                        // null, getHourlyList keeps its old value while getDailyList is still set
                        // to null.
                        weatherViewModel.getHourlyList().setValue(new WeatherSummary(weatherItem2));
                    }
                    weatherViewModel.getLocations().setValue(weatherForecast.getDaysList());
                    weatherViewModel.getSelectedLocation().setValue(weatherForecast.getHoursList());
                    weatherViewModel.getAlerts().setValue(weatherForecast.getLocation());
                    weatherViewModel.getCurrentSummary().setValue(weatherForecast.metadata);
                }
                return Unit.INSTANCE;
            case 1:
                ApiResponse apiResponse2 = (ApiResponse) t2;
                // Branch 1 and default call getCode without a null check, so they need a non-null
                // response.
                Job alertsJob = WeatherViewModel.getLoadJob(weatherViewModel);
                if (alertsJob != null && !alertsJob.isCancelled() && apiResponse2.getCode() == 0 && apiResponse2.getData() != null) {
                    AlertsResponse alertsResponse = (AlertsResponse) apiResponse2.getData();
                    if (alertsResponse != null) {
                        boolean initialized = MmkvStore.initialized;
                        MmkvStore.put(alertsResponse, WeatherUtils.weatherAlertCacheKey);
                        MmkvStore.put(Long.valueOf(System.currentTimeMillis()), WeatherUtils.weatherAlertCacheTimeKey);
                        // The cache and its time stamp are written before the view model is
                        // updated.
                        weatherViewModel.getUvIndex().setValue(alertsResponse);
                    }
                }
                return Unit.INSTANCE;
            default:
                ApiResponse apiResponse22 = (ApiResponse) t2;
                Job backgroundJob = WeatherViewModel.getLoadJob(weatherViewModel);
                if (backgroundJob != null && !backgroundJob.isCancelled() && apiResponse22.getCode() == 0 && apiResponse22.getData() != null) {
                    ObjectsResponse objectsResponse = (ObjectsResponse) apiResponse22.getData();
                    if (objectsResponse != null) {
                        boolean initialized = MmkvStore.initialized;
                        MmkvStore.put(objectsResponse, WeatherUtils.weatherBgCacheKey);
                        MmkvStore.put(Long.valueOf(System.currentTimeMillis()), WeatherUtils.weatherBgCacheTimeKey);
                        // As in branch 1, the cache write comes first, here under the background
                        // keys, and then the value is published.
                        weatherViewModel.getCurrentCondition().setValue(objectsResponse);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
