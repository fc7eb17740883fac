package app.camera

import android.media.ImageReader
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The capture reader's work, launched by [ImageListener] when a still image is ready: the latest
 * image of [reader] is handed to [BaseCameraActivity.saveImage] with the activity's output file.
 */
class AdSessionState(
    private val activity: BaseCameraActivity<*, *>,
    private val reader: ImageReader,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = activity.outputFile ?: return
        val image = reader.acquireLatestImage() ?: return
        image.use { activity.saveImage(it, file) }
    }
}
