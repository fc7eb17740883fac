package A9

import android.hardware.camera2.CameraManager
import android.os.Handler
import v.o_2

/**
 * What a camera manager wrapper keeps beside the system's CameraManager (a camera library's
 * internal, under its shrunk name): the executor wrapper made for each availability callback
 * ([u]) and the handler the system calls back on ([v]).
 */
class h0_2(@JvmField val v: Handler) {
    @JvmField
    val u = HashMap<CameraManager.AvailabilityCallback, o_2>()
}
