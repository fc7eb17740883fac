/*
 * Shows a please-wait toast, then clicks the camera activity's shutter button from code. invoke
 * ignores its scope and drops run's Boolean, which is true only when an attached click listener
 * handled the click.
 */
package app.camera

import kotlinx.coroutines.CoroutineScope
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import app.browser.ads.ToastHelper
import app.ui.binding.TranslateCameraBinding

class ClickTranslateButtonTask(private val activity: CameraTransActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    suspend fun run(): Boolean {
        ToastHelper.showToastRes(activity, R.string.please_wait)
        return (activity.binding as TranslateCameraBinding).imageShutter.performClick()
    }

}
