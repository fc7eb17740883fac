package app.delayed

import com.tools.web.hi.browser.ui.pay.SplashMaxActivity
import kotlinx.coroutines.delay

/**
 * A suspend function that finishes a Splash Activity after a delay if no ad has been shown.
 */
suspend fun SplashMaxActivity.splashMaxFinishCoroutine() {
    delay(5000L)
    // After 5 s without a shown ad, this calls finishSplash, not finish.
    if (!adShown) {
        this.finishSplash()
    }
}
