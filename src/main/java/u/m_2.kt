package u

import android.hardware.camera2.CameraDevice
import java.util.concurrent.Executor

/**
 * Hands a camera device's state events on to [executor] (a camera library's internal, under its
 * shrunk name).
 */
class m_2(private val executor: Executor, private val wrapped: CameraDevice.StateCallback) :
    CameraDevice.StateCallback() {

    override fun onOpened(camera: CameraDevice) = executor.execute { wrapped.onOpened(camera) }

    override fun onDisconnected(camera: CameraDevice) = executor.execute { wrapped.onDisconnected(camera) }

    override fun onError(camera: CameraDevice, error: Int) = executor.execute { wrapped.onError(camera, error) }

    override fun onClosed(camera: CameraDevice) = executor.execute { wrapped.onClosed(camera) }
}
