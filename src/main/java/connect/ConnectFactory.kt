package connect

import com.liulishuo.okdownload.core.connection.DownloadConnection
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection

/**
 * Opens the download engine's connections over HttpURLConnection. [kind] is kept as the app
 * gives it.
 */
class ConnectFactory(@JvmField val kind: Int) : DownloadConnection.Factory {
    private val delegate = DownloadUrlConnection.Factory()

    override fun create(url: String): DownloadConnection = delegate.create(url)
}
