package app.camera

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/** Reads the cameras' properties from the platform's camera service. */
class CameraManagerProvider(private val manager: CameraManager) {

    /** The properties of camera [cameraId]; throws CameraAccessException when it cannot be reached. */
    fun getCharacteristics(cameraId: String): CameraCharacteristics = manager.getCameraCharacteristics(cameraId)
}
