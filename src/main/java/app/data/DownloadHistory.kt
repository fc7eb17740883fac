package app.data

/**
 * A row of download_history: a file downloaded from a page, by the page's [name] and address
 * [url], the file's address [fileUrl], its [fileName] and [filePath], and when ([createTime]: a new
 * row's is the time it is made, so the history lists the latest download first).
 */
class DownloadHistory {
    @JvmField
    var id: Int = 0
    @JvmField
    var name: String = ""
    @JvmField
    var url: String = ""
    @JvmField
    var fileUrl: String = ""
    @JvmField
    var fileName: String = ""
    @JvmField
    var filePath: String = ""
    @JvmField
    var createTime: Long = System.currentTimeMillis()
}
