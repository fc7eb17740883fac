/*
 * After a one-second start delay, checks once a second until location services are on, then
 * reports an event and relaunches the weather screen. If the activity is finishing or destroyed,
 * the loop stops and the activity's locationJob is cancelled. GpsPermissionTask wraps the loop as
 * a coroutine block that takes a scope and a continuation.
 */
package app.weather

import app.background.EventReporter
import app.location.TimeRange
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import kotlinx.coroutines.delay
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun gpsPermissionTask(activity: WeatherActivity) {
    delay(1000)
    while (true) {
        if(activity.isFinishing || activity.isDestroyed){
            activity.locationJob?.cancel()
            break
        }
        if (TimeRange.isLocationEnabled(activity)) {
            EventReporter.trackEvent("HB_GPS_Permission_Opened", null)
            WeatherActivity.relaunchAfterDelay(activity)
            break
        }
        delay(1000)
    }
}

/** [gpsPermissionTask] as the coroutine block WeatherInvoker launches. */
class GpsPermissionTask(val activity: WeatherActivity, completion: kotlin.coroutines.Continuation<*>?) :
    Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    /**
     * Starts the suspend lambda on the given continuation and returns its result, or the
     * suspension marker while the loop is waiting.
     */
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
        (suspend { gpsPermissionTask(activity) }).startCoroutineUninterceptedOrReturn(continuation)
}
