package U

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicReference

/**
 * The TextureView side of the camera preview (the camera-view library keeps its TextureView
 * implementation package-private; this is it under its shrunk name): a wait for the next frame
 * parks its completer in [k], for the next frame drawn on the texture to complete.
 */
class q_2 {
    @JvmField
    val k = AtomicReference<CallbackToFutureAdapter.Completer<Any?>?>()
}
