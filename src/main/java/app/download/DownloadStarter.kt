package app.download

import androidx.fragment.app.FragmentActivity
import app.browser.ads.UrlUtils
import app.media.DownloadRegistry
import app.media.ProgressInfo
import app.web.SourceType
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadStarter(
    url: String, downloadDir: FragmentActivity, progressInfo: SourceType, taskId: String, fileSize: Long
) {
    // data: URLs skip the registry lookup and the dialog, and are passed on with no directory.
    if (url.startsWith("data:")) {
        DownloadHelper.downloadFile(url = url, mimeType = "", downloadDir = null)
        return
    }
    val resultRef = Ref.ObjectRef<ProgressInfo?>()

    // Scans a copy of the registry values. The first entry with the same URL wins.
    resultRef.element = ArrayList(DownloadRegistry.items.values).firstOrNull { it.url == url }

    val sourceRef = Ref.ObjectRef<CharSequence>()

    sourceRef.element = resultRef.element?.fileName ?: ""
    // Empty when no entry matched or the entry had no file name.
    if (sourceRef.element.isEmpty()) {
        val fileName = UrlUtils.fileNameFromUrl(url)
        // For example, a 75-character base name with ".mp4" becomes its first 60 characters plus
        // ".mp4".
        val file = File(fileName)
        // Long names are cut to 60 characters, keeping the extension
        sourceRef.element = (if (file.nameWithoutExtension.length > 60) "${file.nameWithoutExtension.substring(0, 60)}${if (file.extension.isNotEmpty()) ".${file.extension}" else ""}" else fileName)
    }
    if (UrlUtils.extensionOf(sourceRef.element as String).isEmpty()) {
        withContext(Dispatchers.IO) {
            history(url, sourceRef)
        }
    }

    // downloadJob can open a dialog, so it runs on Main.
    withContext(Dispatchers.Main) {
        downloadJob(sourceRef, url, downloadDir, progressInfo, taskId, fileSize, resultRef)
    }

}

/**
 * Gives the name in [sourceRef], which has no extension, the one of the file at [url]: the name
 * the server sends with it, else the extension of its content type. Asks the server with a HEAD
 * request; when that fails the name stays as it is.
 */
internal fun history(url: String, sourceRef: Ref.ObjectRef<CharSequence>) {
    try {
        val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "HEAD"
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        try {
            val disposition = connection.getHeaderField("Content-Disposition")
            val sent = disposition?.substringAfter("filename=", "")?.trim('"', ' ', ';')
            val ext = if (!sent.isNullOrEmpty()) UrlUtils.extensionOf(sent)
            else android.webkit.MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(connection.contentType?.substringBefore(';')?.trim()) ?: ""
            if (ext.isNotEmpty()) sourceRef.element = "${sourceRef.element}.$ext"
        } finally {
            connection.disconnect()
        }
    } catch (e: java.io.IOException) {
        e.printStackTrace()
    }
}
