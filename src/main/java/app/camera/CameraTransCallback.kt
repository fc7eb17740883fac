/*
 * Handles callbacks from the camera translate screen according to kind. Kind 0 closes the screen
 * after an interstitial unless it is already finishing. Kind 1 shows a TranslateDialog for the
 * translated block passed in, and any other kind reprocesses the bitmap.
 */
package app.camera

import app.ads2.AdManager as AdsController
import app.browser.ads.ToastHelper
import app.locale.TranslatedBlock as TranslateBlock
import app.camera.TranslateFragment as TranslateDialog
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import kotlinx.coroutines.launch

class CameraTransCallback(
    val activity: CameraTransActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val act = activity
        if (kind == 0) {
            if (!act.isDestroyedOrFinishing()) {
                //关闭时弹出插屏
                AdsController.showInterstitialAd(act, "HB_Trans_back_insert")
                act.finish()
            }
        } else if (kind == 1) {
            val block = value as TranslateBlock
            ToastHelper.scope.launch {
                try {
                    // Showing the dialog can throw, for example after the screen's state has been
                    // saved. The error is printed and nothing is shown.
                    TranslateDialog(block).show(
                        act.supportFragmentManager,
                        TranslateDialog::class.java.simpleName
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } else {
            act.processBitmap()
        }
    }
}
