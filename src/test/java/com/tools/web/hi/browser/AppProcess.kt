package com.tools.web.hi.browser

import app.download3.DownloadClient
import com.tools.web.hi.browser.app.BaseApplication
import com.liulishuo.okdownload.OkDownload

/**
 * Robolectric keeps static state between tests of one JVM, where a device starts a new process: the
 * next test's BaseApplication.onCreate would find the downloader of the last one installed and throw, and would see the last one's activities as open.
 */
object AppProcess {
    @JvmStatic
    fun end() {
        DownloadClient.instance = null
        BaseApplication.activities.clear()
        BaseApplication.currentActivity = null
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }
}
