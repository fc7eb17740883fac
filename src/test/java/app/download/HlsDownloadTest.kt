package app.download

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.subtitle.SubtitleHelper
import com.liulishuo.okdownload.OkDownloadProvider
import com.sun.net.httpserver.HttpServer
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.offMain
import com.tools.web.hi.browser.ui.web.WebViewActivity
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An m3u8 link of a page goes to the app's HLS download: its segments are fetched on the download engine, not the playlist's text,
 * and joined into one file once all are saved.
 */
@RunWith(RobolectricTestRunner::class)
class HlsDownloadTest {

    private lateinit var server: HttpServer
    private val segments = (0..2).map { n -> ByteArray(20_000 + n) { (it * (n + 3) % 251).toByte() } }

    @Before
    fun serve() {
        RensaTro.INSTANCE = null
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n" + segments.indices.joinToString("") { "#EXTINF:4.0,\nseg$it.ts\n" } + "#EXT-X-ENDLIST\n"
        server.createContext("/hls/") { exchange ->
            val name = exchange.requestURI.path.substringAfterLast('/')
            val body = if (name == "clip.m3u8") playlist.toByteArray() else segments[name.removePrefix("seg").removeSuffix(".ts").toInt()]
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() {
        server.stop(0)
        AppProcess.end()
    }

    @Test
    fun anM3u8LinkOfAPageDownloadsItsSegmentsIntoOneFile() {
        val base = "http://127.0.0.1:" + server.address.port
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SubtitleHelper.openWebViewActivity(caller, "$base/watch.html")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        if (OkDownloadProvider.context == null) OkDownloadProvider.context = page.applicationContext

        val link = "$base/hls/clip.m3u8"
        shadowOf(page.controller.webView!!).downloadListener.onDownloadStart(link, "", "", "application/vnd.apple.mpegurl", 0)

        // The download's row ends finished (10) once every segment is saved.
        val dao = RensaTro.getInstance().downloadDao()
        val deadline = System.currentTimeMillis() + 30_000
        while (offMain { dao.findByUrlAndName(link, "clip.m3u8") }?.retryLimit != 10) {
            check(System.currentTimeMillis() < deadline) { "the HLS download did not finish" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // Each segment is saved whole in the download's folder, and the local playlist plays them in order.
        val dir = File(DownloadHelper.downloadDir, "clip.m3u8")
        segments.forEachIndexed { n, bytes -> assertTrue(File(dir, ".ts/seg$n.ts").readBytes().contentEquals(bytes)) }
        val played = File(dir, "localPlayList.m3u8").readLines().filter { it.isNotBlank() && !it.startsWith("#") }
        assertEquals(segments.indices.map { ".ts/seg$it.ts" }, played)
        // ...and one file holds the segments' bytes in play order.
        assertTrue(File(dir, "clip.ts").readBytes().contentEquals(segments.reduce { a, b -> a + b }))
    }
}
