/*
 * Drives a still-capture sequence for a camera2 preview by reading each capture result against the
 * owner's autoFocusState, advancing that state and calling BaseCameraActivity.captureStillPicture
 * when the sequence reaches its end. With mode 1, partial results are handled as they arrive and
 * completed ones as well. With any other non-zero mode, only completed results are handled. Mode 0
 * handles neither and leaves autoFocusState untouched.
 */
package app.camera

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult

class CameraCaptureCallback(
    val owner: BaseCameraActivity<*, *>,
    val mode: Int,
) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureProgressed(
        session: CameraCaptureSession,
        request: CaptureRequest,
        partialResult: CaptureResult,
    ) {
        // Only mode 1 reacts this early; every other mode waits for the completed result.
        when (mode) {
            1 -> handleCaptureResult(partialResult)
            else -> super.onCaptureProgressed(session, request, partialResult)
        }
    }

    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult,
    ) {
        when (mode) {
            // Mode 0 only reads logTag and outputFile from the owner and changes no capture state.
            0 -> {
                val camera = owner
                camera.logTag
                camera.outputFile.toString()
            }
            else -> handleCaptureResult(result)
        }
    }

    /**
     * Runs a small state machine on autoFocusState: 1 waits for focus, 2 waits for precapture to
     * start, 3 waits for it to finish, and any other value, including 4, is ignored. For example,
     * from state 1 with AF 4 and AE 1 it fires a precapture trigger and moves to 2. A later result
     * with AE 5 moves it to 3, and the first result after that whose AE state is not 5 sets 4 and
     * takes the picture.
     */
    fun handleCaptureResult(result: CaptureResult) {
        val camera = owner
        // AF 4/5: focus locked; AE 2: converged, 4: flash required, 5: precapture.
        when (camera.autoFocusState) {
            2 -> {
                val state = result.get(CaptureResult.CONTROL_AE_STATE)
                if (state == null || state == 5 || state == 4) {
                    camera.autoFocusState = 3
                }
            }
            3 -> {
                val state = result.get(CaptureResult.CONTROL_AE_STATE)
                if (state == null || state != 5) {
                    camera.autoFocusState = 4
                    BaseCameraActivity.captureStillPicture(camera)
                }
            }
            1 -> {
                val afState: Int?
                afState = result.get(CaptureResult.CONTROL_AF_STATE)
                // With no AF state reported, the picture is taken at once and autoFocusState is
                // not changed.
                if (afState == null) {
                    BaseCameraActivity.captureStillPicture(camera)
                } else if (4 == afState || 5 == afState) {
                    val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
                    if (aeState == null || aeState == 2) {
                        camera.autoFocusState = 4
                        BaseCameraActivity.captureStillPicture(camera)
                    } else {
                        // A failure is only printed, so autoFocusState keeps whatever value it had
                        // when the throw happened.
                        try {
                            camera.previewRequestBuilder!!.set(
                                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                                1
                            )
                            camera.autoFocusState = 2
                            // Results of this one-shot request are delivered to the owner's
                            // repeatingCallback on its backgroundHandler.
                            camera.captureSession?.capture(
                                camera.previewRequestBuilder!!.build(),
                                camera.repeatingCallback,
                                camera.backgroundHandler
                            )
                        } catch (t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
