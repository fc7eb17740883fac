package u

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.camera2.impl.Camera2ImplConfig

/**
 * A camera's zoom implementation (CameraX keeps its own interface for this package-private):
 * e and h give the minimum and maximum zoom ratio, f resets the zoom, i adds the zoom's options
 * to a capture request and a receives each capture result.
 */
interface U_2 {
    fun a(result: TotalCaptureResult)

    fun e(): Float

    fun f()

    fun h(): Float

    fun i(requestOptions: Camera2ImplConfig.Builder)
}
