package app.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import app.locale.TranslateManager
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun rotateImageFile(
    extension: String?,
    activity: CameraTransActivity,
    uri: Uri
) {
    // runCatching catches and logs every failure: a failed decode or EXIF read, or a failure in
    // setImageSource; the state then goes back to 0. Cancellation is passed on.
    runCatching {
        // The file name is the current time in ms plus the extension. A null extension ends up as
        // the text "null".
        val filename = "${System.currentTimeMillis()}.$extension"
        val dir = TranslateManager.cacheDir
        val file = File(dir, filename)
        //文件复制
        if (activity.copyUriToFile(uri, file) != null) {
            //路径转bmp文件
            val source = BitmapFactory.decodeFile(file.absolutePath)
            val exif = ExifInterface(file)
            val orientation: Int =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            var rotate = 0
            // Flip and transpose orientations fall through to 0 and are left unrotated.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
            }
            val bmp = if (rotate > 0) {
                val matrix = Matrix()
                matrix.postRotate(rotate.toFloat())
                //按旋转矩阵生成新图
                val rotatedBitmap = Bitmap.createBitmap(
                    source, 0, 0,
                    source.width,
                    source.height,
                    matrix,
                    true
                )
                // The source is recycled only after the rotated copy exists. Since rotate > 0, the
                // matrix is never identity.
                source.recycle()
                rotatedBitmap
            } else {
                source
            }

            // The bitmap is handed to the UI on the main thread.
            withContext(Dispatchers.Main) {
                activity.setImageSource(bmp)
            }
        } else {
            // A failed copy stops the spinner as a failure below does.
            withContext(Dispatchers.Main) { activity.viewModel.translateState.value = 0 }
        }
    }.onFailure {
        if (it is CancellationException) throw it
        Log.e("rotateImageFile", "Failed to load picked image", it)
        // The spinner stops and the camera screen takes taps and back again.
        withContext(Dispatchers.Main) { activity.viewModel.translateState.value = 0 }
    }
}
