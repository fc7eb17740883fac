/*
 * After five seconds, finishes a still-visible interstitial screen, clears the insert-ad flag and
 * reports the close.
 */
package app.ads2

import com.tools.web.hi.browser.ui.pay.InsertMaxActivity
import kotlinx.coroutines.delay

suspend fun insertAdCloseTask(callback: AdListener2?){
    delay(5000)
    if(!InsertMaxActivity.isShowing) return
    InsertMaxActivity.shouldFinish=true
    AdManager.insertAdShowing = false
    callback?.onAdClose()
}
