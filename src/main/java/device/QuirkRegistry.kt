package device

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.impl.Quirks

/** The camera workarounds this device needs, as CameraX lists them for its model. */
object QuirkRegistry {
    @JvmField
    val quirks: Quirks = DeviceQuirks.getAll()

    /** [quirks] under the name the Kotlin callers read. */
    val current: Quirks
        get() = quirks
}
