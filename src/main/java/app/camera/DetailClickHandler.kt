/*
 * One handler per dialog control, picked by kind; it reads the fragment's texts and view model
 * only when clicked, so it acts on what is current then, not on values from when it was built.
 */
package app.camera

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.browser.ads.ToastHelper
import app.locale.SpeechManager
import app.locale.TranslateManager
import app.util2.AppUtils

/**
 * The controls of the camera screen's detail dialog: 0 reads the recognized text aloud, 1 reads
 * the translation aloud, 2 copies the translation, any other kind shares it.
 */
class DetailClickHandler(private val fragment: TranslateFragment, private val kind: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> SpeechManager.speak(fragment.fromLang, TranslateManager.sourceLang, viewModel.leftIcon)
            1 -> SpeechManager.speak(fragment.toLang, TranslateManager.targetLang, viewModel.rightIcon)
            2 -> {
                val clipboard = AppUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is fragment.toLang; the clip's label comes from a string
                // resource.
                clipboard.setPrimaryClip(ClipData.newPlainText(AppUtils.getContext().getString(2131953327), fragment.toLang))
                ToastHelper.toastRes(2131952208)
            }
            else -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, fragment.toLang)
                // createChooser asks the system to show its app picker every time, titled "share".
                fragment.startActivity(Intent.createChooser(intent, "share"))
            }
        }
        // Unit, as the (View) -> Any? type needs a value.
        return Unit
    }
}
