/*
 * Builds a TranslateFragment from a translated block's source text and translation, routes its
 * ad-close callback to the activity, and shows it. ActivityTimer.running is set beforehand and
 * reset to false only if building or showing throws.
 */
package app.camera

import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import app.locale.TranslatedBlock
import app.timer.ActivityTimer

class ShowTranslateDialogTask(
    val request: TranslatedBlock,
    val activity: CameraTransActivity
) {
    suspend fun run() {
        try {
            ActivityTimer.running = true
            val dialog = TranslateFragment()
            dialog.fromLang = request.text
            dialog.toLang = request.translation
            dialog.onCloseAd = { activity.onCloseAd() }
            dialog.showSafely(activity.supportFragmentManager)
        } catch (e: Throwable) {
            ActivityTimer.running = false
        }

    }
}
