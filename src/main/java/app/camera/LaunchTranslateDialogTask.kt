/*
 * Switches to the main dispatcher and runs ShowTranslateDialogTask there, so the dialog for the
 * translated block is built and shown on the UI thread whichever thread calls run.
 */
package app.camera

import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import app.locale.TranslatedBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchTranslateDialogTask(private val request: TranslatedBlock, private val activity: CameraTransActivity) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            ShowTranslateDialogTask(request, activity).run()
        }
    }
}
