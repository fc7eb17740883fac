package app.camera

/** The fixed properties of one camera: the platform's CameraCharacteristics. */
typealias CameraCharacteristicsWrapper = android.hardware.camera2.CameraCharacteristics
