package u

import android.util.Log
import androidx.camera.core.CameraState
import androidx.camera.core.impl.UseCaseAttachState

/**
 * Stand-in for the state of one opened camera as its session callbacks read it (the camera
 * library's camera implementation keeps these fields private; this is it under its shrunk name):
 * the attached use cases ([n]), the internal state ([a0]) with the error it was set with, how many
 * cameras are open together ([I]) and the capture session being configured ([E_3]).
 */
class q_2(@JvmField val n: UseCaseAttachState, @JvmField val I: OpenCameras) {

    /** How many cameras are open at once ([u]). */
    class OpenCameras(@JvmField var u: Int)

    @JvmField
    var a0 = 0

    @JvmField
    var stateError: CameraState.StateError? = null

    @JvmField
    var E_3: D_2 = D_2()

    fun t(message: String) {
        Log.d("Camera2CameraImpl", "{$this} $message")
    }

    /** Moves to [state]; [error] is kept with it. */
    fun E(state: Int, error: CameraState.StateError?, notify: Boolean) {
        a0 = state
        stateError = error
    }

    fun F(state: Int) = E(state, null, true)

    /** Drops the capture session that failed to configure and starts a new one. */
    fun D() {
        E_3 = D_2()
    }
}
