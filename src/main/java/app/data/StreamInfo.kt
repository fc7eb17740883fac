package app.data

import app.adapter.TypedItem
import app.filetype.SupportedExtensions
import app.util.ViewUtils

class StreamInfo : MediaItemSource, TypedItem, ListEntry {
    var durationMs = 0L
    var priority = 0
    @JvmField var state = -1
    var extension = ""
    @JvmField var language = ""
    var title = ""
    @JvmField var subtitle = ""
    var streamUrl: String? = null
    @JvmField var fallbackText = ""
    var session: DownloadRecord? = null
    var startTimeMs = 0L
    var sourceId: String? = null
    var bytesRead = 0L
    var bytesTotal = 0L
    var timeoutMs = -1L
    @JvmField var retryLimit = 3
    var errorCount = 0
    var position = 0

    /** The address the file is downloaded from: [language]. */
    val url: String
        get() = language

    /** The setters the rename and convert jobs call. */
    fun setSubtitle(value: String) {
        subtitle = value
    }

    fun setFallbackText(value: String) {
        fallbackText = value
    }

    /** The download task's id (kept in [state]), its file's path and its file name, as the cancel path reads them. */
    val id: Int get() = state

    /** [state] in call form, as the download notification's foreground tasks read it. */
    fun getState(): Int = state
    val path: String get() = fallbackText
    val name: String get() = subtitle

    /** The downloadfile columns under their own names (see DatabaseQuery's row mapping), as the download list reads them. */
    val createTime: Long get() = durationMs
    val filePath: String get() = fallbackText
    val fileName: String get() = subtitle
    val fileType: String get() = extension
    val duration: Long get() = timeoutMs
    var m3u8: DownloadRecord?
        get() = session
        set(value) {
            session = value
        }

    override fun getKind() = 1

    override fun schemaVersion(): Int = getKind()

    /**
     * A session label wins when non-empty. Without a session, fallbackText is shown only for a
     * supported extension.
     */
    fun getDisplayName(): String? {
        val sess = session
        return if (sess != null) {
            if (sess.name.isNullOrEmpty()) null else sess.name
        } else {
            if (extension in SupportedExtensions.extensions) fallbackText else null
        }
    }

    /**
     * This is null in exactly the cases where getDisplayName returns a name. An empty session
     * label falls back to the m3u8 format code.
     */
    fun getFormatCode(): Int? {
        val sess = session
        return if (sess != null) {
            if (!sess.name.isNullOrEmpty()) null else ViewUtils.getFileIcon("m3u8")
        } else {
            if (extension in SupportedExtensions.extensions) null else ViewUtils.getFileIcon(extension)
        }
    }
}
