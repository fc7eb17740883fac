/*
 * Serves three fixed playlists on loopback and calls M3u8Downloader.checkPlaylist on each, plus a
 * path with no context. The calls run one after another inside an IO coroutine, and each callback
 * answer is collected in order.
 */
package app.download

import com.tools.web.hi.browser.AppProcess
import com.sun.net.httpserver.HttpServer
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** A playlist served on loopback is told apart: a master (two variants) from a media playlist, and a failed fetch. */
@RunWith(RobolectricTestRunner::class)
class M3u8DownloaderTest {

    private lateinit var server: HttpServer

    @Before
    fun serve() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        fun serve(path: String, body: String) = server.createContext(path) { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        // Two EXT-X-STREAM-INF variants with CRLF line ends; this is the only playlist expected to
        // answer true.
        serve("/master.m3u8", "#EXTM3U\r\n#EXT-X-STREAM-INF:BANDWIDTH=800000\r\nlow/index.m3u8\r\n#EXT-X-STREAM-INF:BANDWIDTH=2000000\r\nhigh/index.m3u8\r\n")
        serve("/media.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg0.ts\n#EXTINF:10,\nseg1.ts\n#EXT-X-ENDLIST\n")
        // A master with a single variant, expected to answer false like the media playlist.
        serve("/single.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nonly/index.m3u8\n")
        server.start()
    }

    @After
    fun stop() {
        server.stop(0)
        AppProcess.end()
    }

    @Test
    fun tellsMasterPlaylistsFromMediaPlaylistsAndFailedFetches() {
        val base = "http://127.0.0.1:" + server.address.port
        val answers = ArrayList<Boolean>()
        val job = CoroutineScope(Dispatchers.IO).launch {
            // /missing.m3u8 matches no context, so the JDK HttpServer answers 404; the expected
            // answer is false.
            for (path in listOf("/master.m3u8", "/media.m3u8", "/single.m3u8", "/missing.m3u8")) {
                M3u8Downloader.checkPlaylist(base + path, null) { answers.add(it) }
            }
        }
        val deadline = System.currentTimeMillis() + 20_000
        // The main looper is idled while waiting, so anything posted to it can run. After 20 s the
        // loop stops and the assertion decides.
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(true, false, false, false), answers)
    }
}
