package app.download

import android.os.Looper
import app.browser.ads.MmkvStore
import app.media3.MediaItemViewModel
import app.util.FileNameUtils
import com.sun.net.httpserver.HttpServer
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.ui.download.DownloadActivity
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

/** A file served on loopback, downloaded from a screen through the app's own start (FileNameUtils.handleRealUrl). */
@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {

    private lateinit var server: HttpServer
    private val content = ByteArray(300_000) { (it % 253).toByte() }

    @Before
    fun serve() {
        RensaTro.INSTANCE = null
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/files/clip.mp4") { exchange ->
            exchange.responseHeaders.add("Content-Type", "video/mp4")
            // As a web server serves a file: a range asked for comes as a part (206) that names the whole length.
            val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split('-')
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
        MmkvStore.put(true, "download_no_tips")
        val url = "http://127.0.0.1:" + server.address.port + "/files/clip.mp4"
        val controller = Robolectric.buildActivity(DownloadActivity::class.java).setup()
        val activity = controller.get()

        FileNameUtils.handleRealUrl(activity, url, content.size.toLong())

        val dao = RensaTro.getInstance().downloadDao()
        waitFor { offMain { dao.findByUrlAndName(url, "clip.mp4") }?.retryLimit == 4 }
        val row = offMain { dao.findByUrlAndName(url, "clip.mp4")!! }
        assertArrayEquals(content, File(row.fallbackText).readBytes())

        activity.getViewModel().reload()
        waitFor { activity.getViewModel().items.any { it is MediaItemViewModel && it.entity.subtitle == "clip.mp4" } }
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
