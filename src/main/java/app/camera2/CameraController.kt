package app.camera2

import android.hardware.camera2.CameraDevice
import android.util.Log

/**
 * The state of one opened camera that closes only once every capture session it released has
 * finished: [pendingTasks] are those sessions, [cameraState] where the camera stands,
 * [pendingReopens] the reopens asked for while it closes, and [camera] the open device.
 */
class CameraController(@JvmField var camera: CameraDevice?) {

    /** The states in which a finished release is looked at (their codes are ordinal + 1). */
    enum class State { CLOSING, OPENING, OPENED, RELEASING, REOPENING_QUIRK, REOPENING }

    @JvmField
    val pendingTasks: MutableSet<CameraTask> = LinkedHashSet()

    @JvmField
    var cameraState: State = State.OPENING

    @JvmField
    var pendingReopens: Int = 0

    fun log(message: String) {
        Log.d("CameraController", message)
    }
}

/** A capture session of a [CameraController] whose release is under way. */
class CameraTask(@JvmField val session: android.hardware.camera2.CameraCaptureSession?)
