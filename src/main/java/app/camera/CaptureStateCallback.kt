package app.camera

import android.hardware.camera2.CameraCaptureSession

/**
 * Told when the preview capture session is set up: keeps the session and starts the repeating
 * preview request from the activity's preview request builder.
 */
class CaptureStateCallback(
    private val owner: BaseCameraActivity<*, *>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : CameraCaptureSession.StateCallback() {
    override fun onConfigured(session: CameraCaptureSession) {
        if (owner.cameraDevice == null) return
        owner.captureSession = session
        val builder = owner.previewRequestBuilder ?: return
        owner.setAutoFlash(builder)
        val request = builder.build()
        owner.previewRequest = request
        session.setRepeatingRequest(request, owner.repeatingCallback, owner.backgroundHandler)
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {}
}
