package app.focus

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One action of the scan result screen, run once the interstitial step is over. Mode 0 prints the
 * text (as a one-page PDF, through PdfCreateRunner), 2 copies it, 3 searches the web for it and 4
 * shares it.
 */
class ResultActionRunnable(
    private val activity: ResultActivity,
    private val text: String?,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        if (activity.isFinishingOrDestroyed()) return
        val value = text ?: ""
        when (mode) {
            0 -> activity.lifecycleScope.launch(Dispatchers.IO) {
                PdfCreateRunner(activity, value, null).invoke(this, null)
            }
            2 -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("text", value))
                Toast.makeText(activity, activity.getString(com.tools.web.hi.browser.R.string.copy), Toast.LENGTH_SHORT).show()
            }
            3 -> web.openWebPage(activity, "https://www.google.com/search?q=" + Uri.encode(value), true)
            else -> {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, value)
                activity.startActivity(Intent.createChooser(send, null))
            }
        }
    }
}
