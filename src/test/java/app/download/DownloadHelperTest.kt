/*
 * Serves 200_000 bytes on loopback with no range support and checks two DownloadHelper entries.
 * startDownloadWithDefaults places the file in a folder named after the page's host and removes
 * the task from tasksById once done. downloadFile writes a data address straight into downloadDir
 * and passes the File to its callback.
 */
package app.download

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.media.ProgressInfo
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.OkDownloadProvider
import com.sun.net.httpserver.HttpServer
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

/** A file served on this machine, downloaded through DownloadHelper on the download engine. */
@RunWith(RobolectricTestRunner::class)
class DownloadHelperTest {

    private lateinit var server: HttpServer
    private val content = ByteArray(200_000) { (it % 251).toByte() }

    @Before
    fun serve() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/media/clip.mp4") { exchange ->
            exchange.sendResponseHeaders(200, content.size.toLong())
            exchange.responseBody.use { it.write(content) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Fills OkDownloadProvider.context only when it is empty, so the engine gets a context
        // without replacing one set before.
        if (OkDownloadProvider.context == null) OkDownloadProvider.context = context
    }

    @After
    fun stop() {
        server.stop(0)
        AppProcess.end()
    }

    @Test
    fun downloadsIntoTheFolderOfThePageItWasFoundOnAndForgetsTheTask() {
        val url = "http://127.0.0.1:" + server.address.port + "/media/clip.mp4"
        val info = ProgressInfo().apply { ownerPage = "https://www.example.org/watch?v=1" }

        val task = DownloadHelper.startDownloadWithDefaults(
            OkDownload.with().context(), "my:clip", url, info,
        )!!
        assertTrue(DownloadHelper.tasksById.containsKey(task.id))

        val deadline = System.currentTimeMillis() + 20_000
        // The task leaves tasksById when the download ends. The loop gives up after 20 s without
        // throwing, leaving the failure to the assertions.
        while (DownloadHelper.tasksById.containsKey(task.id) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val saved = File(File(DownloadHelper.downloadDir, "example.org"), "my_clip.mp4")
        assertEquals(saved.absolutePath, task.file!!.absolutePath)
        assertTrue(saved.readBytes().contentEquals(content))
        assertTrue(DownloadHelper.tasksById.isEmpty())
    }

    @Test
    fun aDataAddressIsDecodedIntoTheDownloadFolderAndHandedToTheCallback() {
        var handed: Any? = null
        // The test expects note.txt directly in downloadDir, with no host folder, and the callback
        // to receive the same File that is returned.
        val saved = DownloadHelper.downloadFile("data:text/plain;base64,aGVsbG8=", "note", { handed = it })!!
        assertEquals(File(DownloadHelper.downloadDir, "note.txt").absolutePath, saved.absolutePath)
        assertEquals("hello", saved.readText())
        assertEquals(saved, handed)
    }
}
