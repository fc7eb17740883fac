package app.download3

import android.content.Context
import com.liulishuo.okdownload.DownloadMonitor
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.connection.DownloadConnection
import com.liulishuo.okdownload.core.download.DownloadStrategy

/**
 * Sets up the download engine (OkDownload) the app runs its downloads on: a builder for the
 * context, with the connection factory and task monitor the app gives it, and the one engine in
 * use ([instance]). Each download is fetched as one block: the engine's sync of a file split in
 * blocks (MultiPointOutputStream.flushProcess) walks its open streams by the count of all blocks, so
 * once one block has ended the walk runs past the end, the sync stops, and the file's other block
 * ends as failed.
 */
class DownloadClient(context: Context) {
    private val builder = OkDownload.Builder(context)

    /** Opens the connections downloads read from. */
    var connectFactory: DownloadConnection.Factory? = null

    /** Hears when each download task starts and ends. */
    var listenerFactory: DownloadMonitor? = null

    fun build(): OkDownload {
        connectFactory?.let { builder.connectionFactory(it) }
        listenerFactory?.let { builder.monitor(it) }
        builder.downloadStrategy(object : DownloadStrategy() {
            override fun determineBlockCount(task: DownloadTask, totalLength: Long) = 1
        })
        return builder.build()
    }

    companion object {
        private var current: OkDownload? = null

        /** The engine in use; setting it installs it as OkDownload's single instance. */
        @JvmStatic
        var instance: OkDownload?
            get() = current
            set(value) {
                if (value != null) OkDownload.setSingletonInstance(value)
                current = value
            }
    }
}
