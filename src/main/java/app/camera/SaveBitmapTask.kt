/*
 * Writes a bitmap as a JPEG at quality 85 into TranslateManager.imageDir on the caller's
 * dispatcher, then passes the file to ScanSavedImageTask on the main thread. Any exception is
 * logged and swallowed, so the caller gets no sign of failure.
 */
package app.camera

import kotlinx.coroutines.CoroutineScope
import android.graphics.Bitmap
import android.util.Log
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import app.locale.TranslateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class SaveBitmapTask(private val bitmap: Bitmap, private val activity: CameraTransActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // mkdirs creates any missing parent folders and simply returns false when the
            // directory already exists.
            File(TranslateManager.imageDir).mkdirs()
            val file = File(TranslateManager.imageDir, System.currentTimeMillis().toString() + ".jpg")
            // use closes the stream even if compress throws.
            BufferedOutputStream(FileOutputStream(file)).use { os ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os)
            }
            withContext(Dispatchers.Main) {
                ScanSavedImageTask(activity, file).run()
            }
        } catch (e: Exception) {
            Log.e("SavePicture", "Error saving image", e)
        }
    }
}
