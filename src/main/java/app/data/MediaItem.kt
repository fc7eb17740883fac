package app.data

import android.net.Uri
import android.provider.MediaStore
import app.parcel.MultiTypeItem
import java.util.regex.Pattern

class MediaItem : MultiTypeItem, ListEntry {
    var mediaId: Long? = null

    @JvmField
    var mediaType = 4

    var title: String? = null

    var path: String = ""

    var fileName: String = ""

    var size: Long = 0

    var addedTime: Long = 0

    var modifiedTime: Long = -1

    @JvmField
    var widthPx: Long = 0

    @JvmField
    var heightPx: Long = 0

    var durationMs: Long = 0

    var lastPosition: Long = 0

    var mimeType: String? = null

    /**
     * With no arguments every default applies: type 4, empty path and file name, sizes and times
     * 0, except modifiedTime, which is -1.
     */
    // The media scan (AppUtils) reads and sets these under their database names.
    var data: String
        get() = path
        set(value) { path = value }
    var type: Int
        get() = mediaType
        set(value) { mediaType = value }
    var startTimeMs: Long
        get() = addedTime
        set(value) { addedTime = value }
    var endTimeMs: Long
        get() = modifiedTime
        set(value) { modifiedTime = value }

    constructor() : this(id = null)

    constructor(
        id: Long? = null,
        type: Int = 4,
        title: String? = null,
        path: String = "",
        mimeType: String? = null,
        fileName: String = "",
        size: Long = 0,
        addedTime: Long = 0,
        modifiedTime: Long = -1,
        width: Long = 0,
        height: Long = 0,
        duration: Long = 0,
        lastPosition: Long = 0
    ) {
        this.mediaId = id
        this.mediaType = type
        this.title = title
        this.path = path
        this.mimeType = mimeType
        this.fileName = fileName
        this.size = size
        this.addedTime = addedTime
        this.modifiedTime = modifiedTime
        this.widthPx = width
        this.heightPx = height
        this.durationMs = duration
        this.lastPosition = lastPosition
    }

    /** A file just written: its type, extension, path, name, size, duration (-1 unknown), times and position. */
    constructor(
        type: Int, title: String?, path: String?, fileName: String, size: Long,
        duration: Long, addedTime: Long, modifiedTime: Long, lastPosition: Long
    ) : this(null, type, title, path ?: "", null, fileName, size, addedTime, modifiedTime, 0, 0, duration, lastPosition)

    override fun getMediaType(): Int {
        return 0
    }

    companion object {
        @JvmField
        val ZERO_LONGS = arrayOf(0L, 0L, 0L)

        /** Held while the media scan reads and saves the rows. */
        @JvmField
        val LOCK = Any()

        @JvmField
        var VIDEO_CONTENT_URI: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        @JvmField
        val HIDDEN_PATH_PATTERN: Pattern = Pattern.compile("^(.*/\\..*).*$", 2)
        @JvmField
        val ZERO_BYTES = byteArrayOf(0)
    }
}
