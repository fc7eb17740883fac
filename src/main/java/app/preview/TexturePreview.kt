package app.preview

import app.camera.PendingSurface
import app.futures.PendingResult

/** A texture preview: the surface request it serves and the future of its release. */
class TexturePreview {
    @JvmField var pendingTask: DoneListener? = null
    @JvmField var releaseFuture: PendingResult? = null
    @JvmField var surfaceRequest: PendingSurface? = null

    /** Told once the preview's surface is done with. */
    fun interface DoneListener {
        fun notifyDone()
    }
}
