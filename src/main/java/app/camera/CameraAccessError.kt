package app.camera

/** A camera could not be reached: the platform's CameraAccessException. */
typealias CameraAccessError = android.hardware.camera2.CameraAccessException
