package com.tools.web.hi.browser

import app.download3.DownloadClient
import com.tools.web.hi.browser.app.BaseApplication
import com.liulishuo.okdownload.OkDownload
import android.content.Context
import android.content.pm.PackageManager
import app.coroutines.Coroutines
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Robolectric keeps static state between tests of one JVM, where a device starts a new process:
 * BaseApplication.onCreate would find a downloader installed by an earlier test and throw, and the
 * earlier tests' activities would count as open. Tests call this before their (lazy) application starts.
 */
object AppProcess {
    @JvmStatic
    fun end() {
        // The app's startup work dies with a device's process; left running, it would send its widget
        // broadcast into the next test's start, before Robolectric has set up its ActivityThread.
        runBlocking {
            withTimeoutOrNull(10_000) { Coroutines.scope().coroutineContext.job.children.forEach { it.cancelAndJoin() } }
        }
        DownloadClient.instance = null
        BaseApplication.activities.clear()
        BaseApplication.currentActivity = null
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // The deep-link offer shows once a process.
        app.store.DialogState.shown = false
    }

    /**
     * Creates the manifest's content providers, as Android does as the process starts (Robolectric
     * creates each only on its first use): androidx.startup's starts WorkManager.
     */
    @JvmStatic
    fun startProviders(app: Context) {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            app.contentResolver.acquireContentProviderClient(it.authority.substringBefore(';'))?.close()
        }
    }
}
