/*
 * After five seconds, a splash screen that is still showing is told to skip, and the open ad is
 * reported dismissed.
 */
package app.ads2

import app.media3.DispatchHandler
import com.tools.web.hi.browser.ui.pay.SplashMaxActivity
import kotlinx.coroutines.delay

suspend fun splashAdShowTask(adUnit: DispatchHandler){
    delay(5000)
    if(!SplashMaxActivity.isShowing) return
    SplashMaxActivity.shouldSkip=true
    AdManager.onOpenAdDismissed(adUnitId = adUnit)
}
