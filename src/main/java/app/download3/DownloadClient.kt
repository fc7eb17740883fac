package app.download3

import android.content.Context
import com.liulishuo.okdownload.DownloadMonitor
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.connection.DownloadConnection

/**
 * Sets up the download engine (OkDownload) the app runs its downloads on: a builder for the
 * context, with the connection factory and task monitor the app gives it, and the one engine in
 * use ([instance]).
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
