package app.download

/** The downloads running now, by their info. */
object DownloadManager {
    private val running = LinkedHashSet<DownloadInfo>()

    @JvmStatic
    @Synchronized
    fun add(info: DownloadInfo) {
        running.add(info)
    }

    @JvmStatic
    @Synchronized
    fun remove(info: DownloadInfo) {
        running.remove(info)
    }
}
