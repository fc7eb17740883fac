package app.delayed

import com.tools.web.hi.browser.ui.pay.InsertMaxActivity
import kotlinx.coroutines.delay

/**
 * A suspend function that finishes an Insert Activity after a delay if no ad has been shown.
 */
suspend fun InsertMaxActivity.insertMaxFinishCoroutine() {
    delay(5000L)
    // After 5 s, the activity closes only if no ad was shown.
    if (!adShown) {
       this.finish()
    }
}
