/*
 * Runs two download paths against a loopback HttpServer that answers byte ranges. One starts
 * directly through FileNameUtils.handleRealUrl from a DownloadActivity; the other starts from a
 * WebViewActivity's download listener and goes through the EditTextDialogFragment confirm button.
 * Both wait for the RensaTro download row of the url and name to reach retryLimit 4, then compare
 * the file at the row's fallbackText path with the served bytes. The first also reloads the
 * DownloadActivity list until the file appears, and the second waits for the completion
 * notification. Both poll with waitFor, which idles the main looper between checks.
 */
package app.download

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.browser.ads.MmkvStore
import app.media3.MediaItemViewModel
import app.subtitle.SubtitleHelper
import app.util.FileNameUtils
import com.liulishuo.okdownload.OkDownloadProvider
import com.sun.net.httpserver.HttpServer
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.download.DownloadActivity
import com.tools.web.hi.browser.ui.web.WebViewActivity
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.db.offMain
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

/** A file served on loopback, downloaded from a screen through the app's own start (FileNameUtils.handleRealUrl), and one over 1 MB from a page's download dialog. */
@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {

    private lateinit var server: HttpServer
    /**
     * A repeating 0..252 pattern, so a misplaced or missing range shows up in the byte comparison.
     */
    private val content = ByteArray(300_000) { (it % 253).toByte() }

    @Before
    fun serve() {
        // Set to null before each test, so the later getInstance call does not start from a value
        // an earlier test left in this field.
        RensaTro.INSTANCE = null
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/files/clip.mp4") { exchange ->
            exchange.responseHeaders.add("Content-Type", "video/mp4")
            // As a web server serves a file: a range asked for comes as a part (206) that names the whole length.
            val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split('-')
            // For "Range: bytes=100-" the split gives "100" and "", so from is 100 and to falls
            // back to 299999. The reply is then 206 with Content-Range bytes 100-299999/300000 and
            // 299900 bytes; with no Range header it is 200 with all 300000 bytes.
            val from = range?.getOrNull(0)?.toIntOrNull() ?: 0
            val to = range?.getOrNull(1)?.toIntOrNull() ?: (content.size - 1)
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${content.size}")
            exchange.sendResponseHeaders(if (range != null) 206 else 200, (to + 1 - from).toLong())
            exchange.responseBody.use { it.write(content, from, to + 1 - from) }
        }
        server.start()
        // Room on the storage, which the engine checks before it writes a file of a known length.
        org.robolectric.shadows.ShadowStatFs.registerStats(File(DownloadHelper.downloadDir), 1000, 1000, 1000)
    }

    @After
    fun stop() {
        server.stop(0)
        AppProcess.end()
    }

    @Test
    fun downloadsTheFileRecordsItAndListsIt() {
        // Set here and removed in the other test, which then waits for the EditTextDialogFragment;
        // here no dialog is confirmed.
        MmkvStore.put(true, "download_no_tips")
        val url = "http://127.0.0.1:" + server.address.port + "/files/clip.mp4"
        val controller = Robolectric.buildActivity(DownloadActivity::class.java).setup()
        val activity = controller.get()

        FileNameUtils.handleRealUrl(activity, url, content.size.toLong())

        val dao = RensaTro.getInstance().downloadDao()
        // Polls the row until its retryLimit is 4; offMain wraps each dao query.
        waitFor { offMain { dao.findByUrlAndName(url, "clip.mp4") }?.retryLimit == 4 }
        val row = offMain { dao.findByUrlAndName(url, "clip.mp4")!! }
        assertArrayEquals(content, File(row.fallbackText).readBytes())

        activity.getViewModel().reload()
        waitFor { activity.getViewModel().items.any { it is MediaItemViewModel && it.entity.subtitle == "clip.mp4" } }
    }

    @Test
    fun aFileOverOneMegabyteFromThePagesDownloadDialogEndsComplete() {
        val big = ByteArray(1_600_000) { (it % 241).toByte() }
        // A web server that sends its answers one at a time, each at a pace: parts of the file asked for at once end apart.
        server.createContext("/files/big.mp4") { exchange ->
            val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split('-')
            val from = range?.getOrNull(0)?.toIntOrNull() ?: 0
            val to = range?.getOrNull(1)?.toIntOrNull() ?: (big.size - 1)
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${big.size}")
            exchange.sendResponseHeaders(if (range != null) 206 else 200, (to + 1 - from).toLong())
            // Writes the range in 100_000-byte pieces with a 20 ms pause after each. The whole
            // 1_600_000 bytes take 16 pieces, and a range of 1_550_000-1_599_999 takes one piece
            // of 50_000.
            exchange.responseBody.use { out -> (from..to step 100_000).forEach { out.write(big, it, minOf(100_000, to + 1 - it)); out.flush(); Thread.sleep(20) } }
        }
        val base = "http://127.0.0.1:" + server.address.port
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "$base/page.html")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // Set only when still null, so an engine context given earlier is kept.
        if (OkDownloadProvider.context == null) OkDownloadProvider.context = page.applicationContext
        shadowOf(page.application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        MmkvStore.remove("download_no_tips")

        // The page's link is the file: the download dialog's button starts it; it ends complete, the whole file written.
        shadowOf(page.controller.webView!!).downloadListener.onDownloadStart("$base/files/big.mp4", "", "", "video/mp4", big.size.toLong())
        waitFor { page.supportFragmentManager.fragments.any { it is EditTextDialogFragment } }
        page.supportFragmentManager.fragments.filterIsInstance<EditTextDialogFragment>().single().requireBinding().confirmButton.performClick()
        val dao = RensaTro.getInstance().downloadDao()
        // Stops waiting at 4 or 9, so a row that ends at 9 fails on the assertion below instead of
        // running out the 20 s.
        waitFor { offMain { dao.findByUrlAndName("$base/files/big.mp4", "big.mp4") }?.retryLimit.let { it == 4 || it == 9 } }
        val row = offMain { dao.findByUrlAndName("$base/files/big.mp4", "big.mp4")!! }
        assertEquals(4, row.retryLimit)
        assertArrayEquals(big, File(row.fallbackText).readBytes())
        val notifications = shadowOf(page.getSystemService(android.app.NotificationManager::class.java))
        waitFor { notifications.allNotifications.any { it.extras.getString(android.app.Notification.EXTRA_TITLE) == "Download complete big.mp4" } }
    }

    /**
     * Throws IllegalStateException after 20 s. Each pass idles the main looper, so work posted
     * there can run before the next check and the 50 ms sleep.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
