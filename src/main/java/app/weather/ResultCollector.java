/*
 * Shared collector for background-info responses. When a response has code 0 and data, it saves
 * the location, sets the current item's UTC offset from the timezone, stores the background image,
 * publishes the current item to WeatherUtils.cacheStore, and caches it with a time stamp. Any
 * other response is dropped, and Unit is returned either way.
 */
package app.weather;

import app.browser.ads.MmkvStore;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import weather.WeatherItem;
import app.widget.ObservableValue;
import app.data.remote.ApiResponse;
import app.data.remote.WeatherBackgroundInfo;

import kotlin.Unit;

public final class ResultCollector implements FlowCollector {
    public static final ResultCollector INSTANCE = new ResultCollector();

    @Override
    public final Object emit(Object apiResponse, Continuation continuation2) {
        // A value that is not an ApiResponse throws ClassCastException here, and a null one fails
        // on getCode.
        ApiResponse apiResponse2 = (ApiResponse) apiResponse;
        if (apiResponse2.getCode() == 0 && apiResponse2.getData() != null) {
            WeatherBackgroundInfo weatherBackgroundInfo = (WeatherBackgroundInfo) apiResponse2.getData();
            if (weatherBackgroundInfo != null) {
                ObservableValue observableValue = WeatherUtils.cacheStore;
                WeatherUtils.saveLocation(weatherBackgroundInfo.getLocation(), weatherBackgroundInfo.getLocationId(), weatherBackgroundInfo.getLocationVersion());
                WeatherItem weatherItem = weatherBackgroundInfo.getCurrent();
                if (weatherItem != null) {
                    Long timezone = weatherBackgroundInfo.getTimezone();
                    // A null timezone gives 0. The long is narrowed to int, so only values within
                    // int range keep their value.
                    weatherItem.utcOffset = (int) (timezone != null ? timezone.longValue() : 0L);
                }
                boolean initialized = MmkvStore.initialized;
                MmkvStore.put(weatherBackgroundInfo.getBgImage(), "zfbhzfef");
                // This runs even when getCurrent is null, so the cache value can become null. The
                // writes below only happen for a non-null item.
                WeatherUtils.cacheStore.set(weatherBackgroundInfo.getCurrent());
                WeatherItem weatherItem2 = weatherBackgroundInfo.getCurrent();
                if (weatherItem2 != null) {
                    MmkvStore.put(weatherItem2, WeatherUtils.currentWeatherKey);
                    // The time stamp is written after the item, in milliseconds since the epoch.
                    MmkvStore.put(Long.valueOf(System.currentTimeMillis()), WeatherUtils.currentWeatherTimeKey);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
