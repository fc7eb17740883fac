package ad.show

import app.download3.DownloadClient
import com.liulishuo.okdownload.OkDownload

/**
 * On a device the Application starts once a process; Robolectric starts it again for each test in
 * the same JVM, and the app installs its download engine once (a second install throws). A test
 * that starts the app forgets the engine when it ends.
 */
object AppProcess {
    @JvmStatic
    fun end() {
        DownloadClient.instance = null
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }
}
