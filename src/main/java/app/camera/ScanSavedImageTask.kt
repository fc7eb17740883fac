/*
 * Tells the user the saved image's path, then asks the media scanner to index that file. Passing
 * null for the MIME types and the callback lets the scanner work out the type itself and report
 * nothing back.
 */
package app.camera

import android.media.MediaScannerConnection
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import app.browser.ads.ToastHelper
import app.util2.AppUtils
import java.io.File

class ScanSavedImageTask(private val activity: CameraTransActivity, private val file: File) {
    suspend fun run() {
        ToastHelper.showToastText(activity, activity.getString(R.string.save_to, file.path))
        MediaScannerConnection.scanFile(
            AppUtils.getApplication(), arrayOf<String?>(
                file.path
            ), null, null
        )
    }
}
