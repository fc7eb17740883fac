/*
 * Lets a coroutine builder call weather.loadWeather for the held view model, passing its scope and
 * continuation.
 */
package app.weather

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import weather.loadWeather

/** The coroutine block of WeatherViewModel.loadForecast: fills the view model (weather.loadWeather). */
class LoadForecastTask(val viewModel: WeatherViewModel, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Runs in the caller's thread and returns COROUTINE_SUSPENDED if loading suspends, later
     * resuming continuation.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { loadWeather(viewModel) }).startCoroutineUninterceptedOrReturn(continuation)
}
