package app.ai

import app.media3.DocumentScanner
import app.media3.RefreshFileInfoCoroutine
import app.download.DownloadHelper
import app.browser.ads.AppHelper
import app.browser.ads.UrlUtils
import app.background.EventReporter
import files.FileUtils
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Saves the scanned file under a free name in the target folder, then continues with [DownloadFile] on the main thread. */
class SavePdfScanJob(val fileName: String, val sourceFile: File, val activity: AiCenterActivity, val keepOriginal: Boolean) {
    suspend operator fun invoke() {
        // Without storage access the file goes to the scanner folder; a null download folder
        // throws here.
        val dir = (if (AppHelper.hasStorageAccess()) DownloadHelper.downloadDir else DocumentScanner.docDir.absolutePath)!!
        val file = File(dir, fileName)
        // A unique name keeps an existing file with the same name from being overwritten.
        val target = File(dir, UrlUtils.uniqueFileName(dir, file.nameWithoutExtension, file.extension))
        // Directories are copied as a whole; plain files are copied on their own.
        if (sourceFile.isDirectory) FileUtils.copyDirectory(sourceFile, target) else FileUtils.copyFile(sourceFile, target)
        EventReporter.trackEvent("HB_AI_pdf_scan_save", null)
        // A failed refresh does not stop the save flow.
        runCatching { withContext(Dispatchers.IO) { RefreshFileInfoCoroutine(target.absolutePath, null).invokeSuspend(Unit) } }
        DocumentScanner.scanEnabled = true
        // DownloadFile works with the activity, so it is switched to the main thread.
        withContext(Dispatchers.Main) { DownloadFile(activity, keepOriginal)() }
    }
}
