/*
 * Waits half a second, then rechecks location permission unless the activity is finishing or
 * destroyed.
 */
package app.weather

import com.tools.web.hi.browser.ui.weather.WeatherActivity
import kotlinx.coroutines.delay

suspend fun delayedUiUpdateTask(activity: WeatherActivity) {
    delay(500)
    if(!activity.isFinishing && !activity.isDestroyed){
        activity.checkLocationPermission(false)
    }
}
