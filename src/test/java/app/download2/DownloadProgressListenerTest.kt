/*
 * Serves a 200_000-byte file slowly, grants POST_NOTIFICATIONS, moves the device clock forward and
 * starts a download through DownloadHelper. It then polls NotificationHelper.lastNotification
 * until it carries a title, expecting the download's name after the word Downloading.
 */
package app.download2

import android.Manifest
import android.app.Application
import android.app.Notification
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.download.DownloadHelper
import app.media.ProgressInfo
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.OkDownloadProvider
import com.sun.net.httpserver.HttpServer
import com.tools.web.hi.browser.AppProcess
import download.notify.NotificationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.net.InetSocketAddress
import java.time.Duration

/** A running download, with notifications allowed, shows its progress notification. */
@RunWith(RobolectricTestRunner::class)
class DownloadProgressListenerTest {

    /**
     * Created when the test class is instantiated, started only inside the test after its context
     * is added, and stopped in stop.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() {
        server.stop(0)
        AppProcess.end()
    }

    @Test
    fun aRunningDownloadIsNotifiedWithItsName() {
        // The file comes in ten parts over about two seconds, so the download is seen running.
        server.createContext("/media/clip.mp4") { exchange ->
            exchange.sendResponseHeaders(200, 200_000L)
            // The declared length of 200_000 equals the ten writes of 20_000, so the body matches
            // its header.
            exchange.responseBody.use { out -> repeat(10) { out.write(ByteArray(20_000)); out.flush(); Thread.sleep(200) } }
        }
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (OkDownloadProvider.context == null) OkDownloadProvider.context = app
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The notification waits 3 s after the last one (none yet) on the device's clock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))

        val url = "http://127.0.0.1:" + server.address.port + "/media/clip.mp4"
        val info = ProgressInfo().apply { ownerPage = "https://www.example.org/watch?v=1" }
        // The name my:clip appears in the title as my_clip.mp4, the same file name
        // DownloadHelperTest expects on disk.
        DownloadHelper.startDownloadWithDefaults(OkDownload.with().context(), "my:clip", url, info)!!

        var title: String? = null
        val deadline = System.currentTimeMillis() + 20_000
        // Stops at the first title seen or after 20 s; a title still null then fails the
        // assertEquals.
        while (title == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            title = NotificationHelper.lastNotification?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()
            Thread.sleep(50)
        }
        assertEquals("Downloading my_clip.mp4", title)
    }
}
