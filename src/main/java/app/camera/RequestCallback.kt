/*
 * Lets code that issued a capture treat its outcome as a future, set from the camera's callback
 * thread instead of handled inside the callback.
 */
package app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import app.futures.CompletableResult

/** A capture callback whose [future] completes with the capture's result, or fails with the capture. */
class RequestCallback(private val kind: Int) : CameraCaptureSession.CaptureCallback() {
    @JvmField
    val future = CompletableResult()

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        future.delegate.set(result)
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        // The failure is wrapped as IllegalStateException carrying the platform's reason code, so
        // waiters see an exception instead of a CaptureFailure.
        future.delegate.setException(IllegalStateException("Capture failed: " + failure.reason))
    }
}
