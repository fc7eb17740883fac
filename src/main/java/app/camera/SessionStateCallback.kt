package app.camera

import android.graphics.SurfaceTexture
import android.view.TextureView

/**
 * Listens to the camera preview's surface: when it becomes available the camera opens for its
 * size (kept in previewState and sensorRotation, which resume reopens with), and a size change
 * refits the preview.
 */
class SessionStateCallback(
    private val owner: BaseCameraActivity<*, *>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        owner.previewState = width
        owner.sensorRotation = height
        owner.openCamera(width, height)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        owner.configureTransform(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
