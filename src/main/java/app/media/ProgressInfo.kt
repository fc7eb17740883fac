package app.media

/**
 * A media resource found on a page, or one quality of it, as it is offered for download: its
 * address, names, size and quality, the page it was found on and what the page added to it.
 */
class ProgressInfo {
    var url: String = ""
    var fileName: String? = null
    var title: String? = null

    /** The page the resource was found on. */
    var ownerPage: String? = null

    /** The media address the page gave for this resource later, when it differs from [url]. */
    var mediaUrl: String? = null

    /** The key the page names the resource by. */
    var key: String? = null

    var size: Long? = null
    var sizeBytes: Long = 0
    var height: Int = 0
    var resolution: String? = null

    /** The segment addresses of an HLS playlist. */
    var segments: ArrayList<String>? = null

    var savePath: String? = null
}
