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

    /** The kind of media (a key of CategoryMap.names), by which stored records are found. */
    var type: String? = null

    /** The address the download of this resource runs from, matched against download tasks. */
    var sourceUrl: String? = null

    /** The stored download's status and progress (percent), 0 when none is stored. */
    var status: Int = 0
    var progress: Int = 0

    /** The index of the tab of its qualities that was picked last. */
    var selectedIndex: Int = 0

    /** The download state shown for this resource ([status]): 0 or 4 when it can be (re)started. */
    var state: Int
        get() = status
        set(value) {
            status = value
        }

    /** The qualities offered for this resource. */
    var children: List<ProgressInfo>? = null

    /** The quality's height, shown as "720P". */
    var number: Int
        get() = height
        set(value) {
            height = value
        }
}
