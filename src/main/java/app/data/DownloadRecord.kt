package app.data

/**
 * A row of m3u8downloadfile: one HLS download, by its playlist address [url] and saved [name]; the
 * segment counts ([tsSize] in all, [tsCompleteSize] done) and sizes its jobs keep up to date.
 */
class DownloadRecord {
    var id: Int = 0
    var url: String? = null
    var name: String? = null
    /** Where the playlist is read from: an address, or "file://" and a saved copy. */
    var redirectUrl: String? = null
    var fileSize: Long? = null
    var currentSize: Long? = null
    var tsSize: Int? = null
    var tsCompleteSize: Int? = null
    var createTime: Long? = null
    /** The play time in milliseconds. */
    var duration: Long? = null
    var dir: String? = null
    var thumb: String? = null
    var codec: String? = null

    /**
     * The playlist's segment list as read from its saved copy (M3u8Downloader.parse), one segment
     * a line; empty until read. Kept in memory only, not a column.
     */
    var tsInfo: String = ""

    /** [tsInfo] under the name the media list reads. */
    var playlistText: String
        get() = tsInfo
        set(value) {
            tsInfo = value
        }
}
