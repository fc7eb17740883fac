package app.ai

import android.content.Intent
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import com.tools.web.hi.browser.ui.pdf.PdfFileListActivity

/**
 * The step after a scanned PDF is saved: the PDF list opens over the AI center, so the new file
 * shows. Nothing opens once the center is closing.
 */
class DownloadFile(val activity: AiCenterActivity, val keepOriginal: Boolean) {
    operator fun invoke() {
        if (activity.isDestroyed || activity.isFinishing) return
        activity.startActivity(Intent(activity, PdfFileListActivity::class.java))
    }
}
