package u

import androidx.camera.core.impl.DeferrableSurface

/**
 * A camera capture session being opened: it keeps its surfaces in use until it closes, and [b]
 * lists it with the other sessions of its camera (CameraX keeps its own session class
 * package-private). [u] stops the opening.
 */
class P_2(@JvmField val b: CaptureSessionRepository, @JvmField val u: Runnable) {
    @JvmField
    val a_5 = Any()

    /** The surfaces held in use, or null once they are given back. */
    @JvmField
    var k: List<DeferrableSurface>? = null
}
