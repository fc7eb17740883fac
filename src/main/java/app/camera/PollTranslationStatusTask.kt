/*
 * Refreshes the camera activity's banner every 20 seconds, calling updateBanner(false) each time,
 * for as long as the given scope stays active.
 */
package app.camera

import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PollTranslationStatusTask(private val delayMillis: Long, private val activity: CameraTransActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        // The first wait happens only when delayMillis is positive and the banner is ready and not
        // hidden. Otherwise the first refresh runs at once.
        if (delayMillis > 0 && !activity.mBannerHidden && activity.mBannerReady) {
            delay(delayMillis)
        }
        while (scope.isActive) {
            activity.updateBanner(false)
            delay(20000L)
        }
    }
}
