/*
 * After a one-second start delay, checks once a second until the network is available, then
 * reports an event and relaunches the weather screen. If the activity is finishing or destroyed,
 * the loop ends and the activity's wifiCheckJob is cancelled. WifiSwitchTask wraps the loop as a
 * coroutine block that takes a scope and a continuation.
 */
package app.weather

import app.browser.ads.AppHelper
import app.background.EventReporter
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.weather.WeatherActivity
import kotlinx.coroutines.delay
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun wifiSwitchTask(activity:WeatherActivity) {
    delay(1000)
    while (true) {
        if(activity.isFinishing || activity.isDestroyed){
            activity.wifiCheckJob?.cancel()
            break
        }
        if (AppHelper.isNetworkAvailable(BaseApplication.instance)) {
            EventReporter.trackEvent("HB_Wifi_Switch_Opened", null)
            WeatherActivity.relaunchAfterDelay(activity)
            break
        }
        delay(1000)
    }
}

/** [wifiSwitchTask] as the coroutine block WeatherEventHandler launches. */
class WifiSwitchTask(val activity: WeatherActivity, completion: kotlin.coroutines.Continuation<*>?) :
    Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    /**
     * Returns the suspension marker while the loop waits, or Unit once it ends.
     */
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
        (suspend { wifiSwitchTask(activity) }).startCoroutineUninterceptedOrReturn(continuation)
}
