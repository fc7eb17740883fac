/*
 * Serializable download request; fileName may be reassigned, while downloadId is a val fixed at
 * null.
 */
package app.download.model

import app.web.SourceType
import java.io.Serializable

class DownloadItem(
        val url: String,
        val downloadFrom: SourceType,
        var fileName: String,
        val parts: List<Any>?,
        val autoStart:Boolean = false
) : Serializable {
    val downloadId: Long? = null
}
