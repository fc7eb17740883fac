package app.download3

import com.liulishuo.okdownload.OkDownload

/**
 * On a device the Application starts once a process; Robolectric starts it again for each test in
 * the same JVM. The app installs its download engine once (a second install throws), so a test
 * forgets it when it ends.
 */
object OneProcess {
    @JvmStatic
    fun end() {
        DownloadClient.instance = null
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }
}
