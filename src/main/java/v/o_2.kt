package v

import android.hardware.camera2.CameraManager
import java.util.concurrent.Executor

/**
 * Hands a camera availability callback's events on to [executor] (a camera library's internal,
 * under its shrunk name); once [d] is set under the lock [c], no further event is handed on.
 */
class o_2(private val executor: Executor, private val wrapped: CameraManager.AvailabilityCallback) :
    CameraManager.AvailabilityCallback() {

    @JvmField
    val c = Any()

    @JvmField
    var d = false

    override fun onCameraAccessPrioritiesChanged() {
        synchronized(c) {
            if (!d) executor.execute { wrapped.onCameraAccessPrioritiesChanged() }
        }
    }

    override fun onCameraAvailable(cameraId: String) {
        synchronized(c) {
            if (!d) executor.execute { wrapped.onCameraAvailable(cameraId) }
        }
    }

    override fun onCameraUnavailable(cameraId: String) {
        synchronized(c) {
            if (!d) executor.execute { wrapped.onCameraUnavailable(cameraId) }
        }
    }
}
