/*
 * Copies each torch on/off change reported for any camera into the activity's translateInProgress
 * value, so that value is true while a torch is on.
 */
package app.camera

import android.hardware.camera2.CameraManager
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity

/**
 * Lauscht auf Änderungen des Taschenlampenmodus
 */
class TorchCallbackListener(private val activity: CameraTransActivity) : CameraManager.TorchCallback() {
    override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
        super.onTorchModeChanged(cameraId, enabled)
        activity.viewModel.translateInProgress.value = enabled
    }
}
